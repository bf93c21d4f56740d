/*
 * Deletes an asignatura found by its nombre within a curso given as "nivel-letra". The checks run
 * in this order: curso parameter present, curso found, nombre present, asignatura found. Then
 * ExNihilo.eliminarAsignatura runs. Every outcome forwards to AsignaturaServlet, with
 * "errorEliminar" set on failure.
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

import orm.Asignatura;
import orm.Curso;

@WebServlet(name = "EliminarAsignatura", urlPatterns = {"/EliminarAsignatura"})
public class EliminarAsignatura extends HttpServlet {
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        String nombre = request.getParameter("nombre");
        String cursoID = request.getParameter("curso");
        if(cursoID!=null)
        {
            // "2-A" is split into nivel 2 and letra "A" before the lookup. Unlike in
            // CrearAsignatura, the curso is confirmed to exist before the nombre is checked.
            Curso curso = Search.buscarCurso(Integer.parseInt(cursoID.split("-")[0]), cursoID.split("-")[1]);
            if(curso!=null)
            {
                if(nombre==null || nombre.equals(""))
                {
                    request.setAttribute("errorEliminar", "Debe incluir un nombre");
                    request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                }
                else
                {
                    // The nombre is matched only within this curso, so an asignatura with the same
                    // nombre in another curso is not affected.
                    Asignatura asignatura = Search.buscarAsignatura(nombre, curso);
                    if(asignatura==null)
                    {
                        request.setAttribute("errorEliminar", "No existe la asignatura");
                        request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                    }
                    else if(ExNihilo.eliminarAsignatura(asignatura))
                    {
                        request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                    }
                    else
                    {
                        request.setAttribute("errorEliminar", "A ocurrido un error innesperado");
                        request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
                    }
                }
            }
            else
            {
                // Ends here when no curso matches the nivel and letra pair, whatever the nombre.
                request.setAttribute("errorEliminar", "No existe el curso");
                request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
            }   
        }
        else
        {
            request.setAttribute("errorEliminar", "No hay ningun curso seleccionado");
            request.getRequestDispatcher("AsignaturaServlet").forward(request, response);
        }
    }

    // GET and POST share the same handling.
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
