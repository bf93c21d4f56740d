/*
 * Deletes the student whose rut, given as the body rut and the check part id, is present, valid
 * and found. Each failed step sets an errorEliminar message, and every outcome forwards the same
 * request to EstudiantesServlet.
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

import orm.Estudiante;

@WebServlet(name = "EliminarEstudiante", urlPatterns = {"/EliminarEstudiante"})
public class EliminarEstudiante extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
    	String rut = request.getParameter("rut");
		
		String id = request.getParameter("id");
		
		// Both parts must be non-empty. If either one is missing, the request stops here with
		// "Debe ingresar un rut" and no validation is attempted.
		if (rut != null && !rut.equals("") && id != null && !id.equals("")) {
			if (Utilities.validarRut(rut, id)) {
				// The lookup key is the two parts joined with no separator, which matches how
				// CrearEstudiante builds the stored rut.
				Estudiante estudiante = Search.buscarEstudiante(rut+id);

				if (estudiante != null) {
					// A false result from ExNihilo.eliminarEstudiante means the student was found
					// but not removed; it is reported with the generic message.
					if (ExNihilo.eliminarEstudiante(estudiante)) {
						request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
	    			} else {
	    				request.setAttribute("errorEliminar", "A ocurrido un error innesperado");
	                	
	            		request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
	    			}
				} else {
					request.setAttribute("errorEliminar", "El estudiante no existe");

	    			request.getRequestDispatcher("EstudiantesServlet").forward(request, response);

				}
	    	} else {
	    		request.setAttribute("errorEliminar", "El rut no es valido");

    			request.getRequestDispatcher("EstudiantesServlet").forward(request, response);
	    	}
		} else {
			request.setAttribute("errorEliminar", "Debe ingresar un rut");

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
