/*
 * Registers a student from nombre, a rut split into its body rut and check part id, the guardian's
 * rut in apoderado, and a "nivel-letra" course in cursoCrear. Checks run in a fixed order: name,
 * rut present, rut valid, guardian given and found, course given and found, rut unused. The first
 * failure sets errorCrear. Every path ends by forwarding the same request to EstudiantesServlet,
 * with errorCrear set only when no student was created.
 */
package com.solvivio.servlet.estudiante;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.ExNihilo;
import logica.Search;
import logica.Utilities;

import orm.Apoderado;
import orm.Curso;

@WebServlet(name = "CrearEstudiante", urlPatterns = {"/CrearEstudiante"})
public class CrearEstudiante extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        String nombre = request.getParameter("nombre");
        
    	String apoderadoRut = request.getParameter("apoderado");
		
		String cursoString = request.getParameter("cursoCrear");

		if (nombre != null && !nombre.equals("")) {
			// Both parts must be non-empty before validation; if either one is missing, the single
			// message "Debe ingresar un rut" is used.
			if (request.getParameter("rut") != null && !request.getParameter("rut").equals("") && request.getParameter("id") != null && !request.getParameter("id").equals("")) {
				// validarRut receives the two parts separately. Only after it accepts them are
				// they joined with no separator, so rut "1000" and id "K" become "1000K", the key
				// used by every lookup below.
				if (Utilities.validarRut(request.getParameter("rut"), request.getParameter("id"))) {		        			        
			        String rut = request.getParameter("rut") + request.getParameter("id");
					
					if (apoderadoRut != null && !apoderadoRut.equals("")) {
						// The guardian is found by the apoderado value exactly as sent, without
						// the body and check-part split used for the student.
						Apoderado apoderado = Search.buscarApoderado(apoderadoRut);
						
						if (apoderado != null) {
							if (cursoString != null && !cursoString.equals("")) {
				        		// This uses the same "nivel-letra" split: "1-A" gives level 1 and
				        		// letter "A". Text with no dash or with a non-numeric level throws
				        		// an unchecked exception that is not caught here.
				        		Curso curso = Search.buscarCurso(Integer.parseInt(cursoString.split("-")[0]), cursoString.split("-")[1]);
				        		
				        		if (curso != null) {
				        			// Searching teachers, guardians and students keeps one rut
				        			// from being shared across roles; any match produces "Ya esta
				        			// utilizado el rut".
				        			if (Search.buscarProfesor(rut) == null && Search.buscarApoderado(rut) == null && Search.buscarEstudiante(rut) == null) {				
						        		if (Search.buscarEstudiante(rut) == null) {
						    				// ExNihilo.crearEstudiante signals the outcome as a
						    				// boolean. On true no error attribute is set, and on
						    				// false the generic message is shown.
						    				if (ExNihilo.crearEstudiante(nombre, rut, curso, apoderado)) {
							    				request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
							    				
							    			} else {
							    				request.setAttribute("errorCrear", "A ocurrido un error innesperado");
							                	
							            		request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
							    			}
						        		} else {
						        			request.setAttribute("errorCrear", "Ya existe el estudiante");
				                	
						            		request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
						        		}
				        			} else {
				        				request.setAttribute("errorCrear", "Ya esta utilizado el rut");
				                	
				            			request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
				        			}
				        		} else {
				        			request.setAttribute("errorCrear", "El curso no existe");
				                	
				            		request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
				        		}
				        	} else {
				        		request.setAttribute("errorCrear", "No hay curso seleccionado");
			                	
			            		request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
				        	}
						} else {
			            	request.setAttribute("errorCrear", "El apoderado no existe");
		                	
		            		request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
			            }
					} else {
		            	request.setAttribute("errorCrear", "No hay apoderado seleccionado");
	                	
	            		request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
		            }
		        } else {
		        	request.setAttribute("errorCrear", "El ingresado rut no es valido");

	    			request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
		        }
			} else {
				request.setAttribute("errorCrear", "Debe ingresar un rut");

    			request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
			}
		} else {
			request.setAttribute("errorCrear", "Debe ingresar un nombre");

			request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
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
