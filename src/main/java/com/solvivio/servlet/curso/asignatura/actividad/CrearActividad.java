/*
 * Creates one activity from the form fields fecha, tipo, cursoCrear and asignaturaCrear. It checks
 * them in that order and stops at the first one that is empty or cannot be resolved, storing an
 * errorCrear message on the request. Success and failure alike forward the same request to
 * ActividadServlet, which rebuilds the list and carries the message to the page. The date is
 * parsed before any other field is read, so a malformed date is reported even when other fields
 * are also wrong.
 */
package com.solvivio.servlet.curso.asignatura.actividad;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.ExNihilo;
import logica.Search;

import orm.Asignatura;
import orm.Curso;

@WebServlet(name = "CrearActividad", urlPatterns = {"/CrearActividad"})
public class CrearActividad extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
    	try {
    		// SimpleDateFormat is lenient by default, so a month of 13 rolls over into the next
    		// year instead of failing. Only text that does not fit the pattern reaches the catch
    		// block.
    		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        	
    		String fechaString = request.getParameter("fecha");
    		
			if (fechaString != null && !fechaString.equals("")) {
				Date fecha = format.parse(fechaString);
		        
				String tipo = request.getParameter("tipo");
		        
				if (tipo != null && !tipo.equals("")) {
					String cursoString = request.getParameter("cursoCrear");

			        if (cursoString != null && !cursoString.equals("")) {
			        	// cursoCrear has the same "nivel-letra" shape as ActividadServlet's
			        	// cursoSelected: "2-A" gives nivel 2 and letra "A". A missing dash or a
			        	// non-numeric level throws an unchecked exception that escapes this
			        	// method.
			        	int nivel = Integer.parseInt(cursoString.split("-")[0]);
			        	String letra = cursoString.split("-")[1];
			        	Curso curso = Search.buscarCurso(nivel, letra);
			        	
			        	if (curso != null) {
			        		String nombre = request.getParameter("asignaturaCrear");
			        		
			        		if(nombre != null && !nombre.equals("")) {
			        			// The subject is looked up by name inside the resolved course, so
			        			// the same name under another course is not matched.
			        			Asignatura asignatura = Search.buscarAsignatura(nombre, curso);
			        			
			        			if (asignatura != null) {
			        				// ExNihilo.crearActividad reports the outcome as a boolean;
			        				// false becomes the generic error message while the list is
			        				// still shown.
			        				if (ExNihilo.crearActividad(fecha, tipo, asignatura)) {
					    				// A forward keeps the request, so ActividadServlet sees
					    				// the same parameters. It reads cursoSelected and
					    				// asignaturaSelected rather than the Crear names, so it
					    				// shows its default course unless those are also sent.
					    				request.getRequestDispatcher("ActividadServlet").forward(request, response);
				    				} else {
				    					request.setAttribute("errorCrear", "A ocurrido un error innesperado");
				                		
				    					request.getRequestDispatcher("ActividadServlet").forward(request, response);
				    				}
			        			} else {
			        				request.setAttribute("errorCrear", "La asignatura no existe");
			                		
				    				request.getRequestDispatcher("ActividadServlet").forward(request, response);
			        			}
			        		} else {
			        			request.setAttribute("errorCrear", "No hay asignatura seleccionada");
		                		
		        				request.getRequestDispatcher("ActividadServlet").forward(request, response);
			        		}	        		
			        	} else {
			        		request.setAttribute("errorCrear", "El curso no existe");
		                	
		            		request.getRequestDispatcher("ActividadServlet").forward(request, response);
			        	}
			        } else {
			        	request.setAttribute("errorCrear", "No hay curso seleccionado");
		            	
		        		request.getRequestDispatcher("ActividadServlet").forward(request, response);
			        }
				} else {
					request.setAttribute("errorCrear", "Debe ingresar un tipo");
                	
		            request.getRequestDispatcher("ActividadServlet").forward(request, response);
				}
			} else {
				request.setAttribute("errorCrear", "No hay fecha seleccionada");
            	
	            request.getRequestDispatcher("ActividadServlet").forward(request, response);
			}	    		
		} catch (ParseException ex) {
			request.setAttribute("errorCrear", "La fecha es erronea");
			request.getRequestDispatcher("ActividadServlet").forward(request, response);
			
			Logger.getLogger(CrearActividad.class.getName()).log(Level.SEVERE, null, ex);
		}
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    public String getServletInfo() {
        return "Short description";
    }
}
