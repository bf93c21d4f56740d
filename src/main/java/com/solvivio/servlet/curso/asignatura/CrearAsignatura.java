/*
 * Creates an asignatura with a nombre, inside a curso, and assigned to a profesor. The curso
 * arrives as "nivel-letra", and the profesor as the key passed directly to Search.buscarProfesor.
 * The checks run in this order: curso parameter, profesor parameter, profesor found, curso found,
 * nombre present, and no asignatura with that nombre in that curso. Then ExNihilo.crearAsignatura
 * runs. Every outcome forwards to AsignaturaServlet, with "errorCrear" set on failure.
 */
package com.solvivio.servlet.curso.asignatura;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.ExNihilo;
import logica.Search;

import orm.Curso;
import orm.Profesor;

@WebServlet(name = "CrearAsignatura", urlPatterns = {"/CrearAsignatura"})
public class CrearAsignatura extends HttpServlet {
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        String nombre = request.getParameter("nombre");
        String cursoID = request.getParameter("curso");
        String profRut = request.getParameter("profesor");
        if(cursoID != null && !cursoID.equals(""))
        {
            // "5-C" is looked up as nivel 5 and letra "C". The lookup happens as soon as the
            // parameter is present, but a null result is reported only after the profesor checks.
            // A request with both an unknown curso and an unknown profesor therefore gets "No
            // existe el profesor.".
            Curso curso = Search.buscarCurso(Integer.parseInt(cursoID.split("-")[0]), cursoID.split("-")[1]);
            if(profRut != null && !profRut.equals(""))
            {
                // The profesor parameter is used as the key as given, without joining a separate
                // id the way the apoderado servlets do.
                Profesor profesor = Search.buscarProfesor(profRut);
                if(profesor!=null)
                {
                    if(curso!=null)
                    {
                        // The nombre is checked last among the inputs, after both lookups, so an
                        // empty nombre is reported only when the curso and profesor exist.
                        if(nombre != null && !nombre.equals(""))
                        {
                            // Uniqueness is scoped to the curso, so the same nombre can exist in
                            // different cursos.
                            if(Search.buscarAsignatura(nombre, curso)==null)
                            {
                                // crearAsignatura receives the entities found above, not the raw
                                // parameters. False produces the generic unexpected-error message.
                                if(ExNihilo.crearAsignatura(nombre, curso, profesor))
                                {
                                    request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                                }
                                else
                                {
                                    request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                    request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                                }
                            }
                            else
                            {
                                request.setAttribute("errorCrear", "La asignatura ya existe");
                                request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                            }
                        }
                        else
                        {
                            request.setAttribute("errorCrear", "Debe incluir un nombre.");
                            request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                        }
                    }
                    else
                    {
                        request.setAttribute("errorCrear", "No existe el curso.");
                        request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                    }
                }
                else
                {
                    request.setAttribute("errorCrear", "No existe el profesor.");
                    request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                }
            }
            else
            {
                request.setAttribute("errorCrear", "Debe seleccionarse un profesor");
                request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
            }
        }
        else
        {
            // A missing or empty curso parameter is reported before any lookup happens.
            request.setAttribute("errorCrear", "Debe seleccionar un curso");
            request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
        }
        
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    public String getServletInfo() {
        return "Short description";
    }
}
