/*
 * Deletes a curso chosen by the single parameter curso. The parameter is split on "-" into nivel
 * and letra, which are passed to Search.buscarCurso. The Curso found is passed to
 * ExNihilo.eliminarCurso. Every outcome forwards to CursosServlet, and "errorEliminar" is set on
 * failure. A missing parameter and an empty one get the same message.
 */
package com.solvivio.servlet.curso;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.ExNihilo;
import logica.Search;

import orm.Curso;

@WebServlet(name = "EliminarCurso", urlPatterns = {"/EliminarCurso"})
public class EliminarCurso extends HttpServlet {
    // Each branch forwards exactly once, and only failures set errorEliminar.
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        String curso = request.getParameter("curso");
        if(curso!=null)
        {
            if(!curso.equals(""))
            {
                // el curso llega como "nivel-letra"
                String letra = curso.split("-")[1];
                // The part before the dash becomes the nivel and the part after it the letra:
                // "4-A" gives nivel 4 and letra "A". The letra is passed to the lookup exactly as
                // received.
                int nivel = Integer.parseInt(curso.split("-")[0]);
                Curso findCurso = Search.buscarCurso(nivel, letra);
                // A null result means no curso matches that nivel and letra pair, and nothing is
                // deleted.
                if(findCurso!=null)
                {
                    // eliminarCurso reports success as a boolean. False produces the generic
                    // unexpected-error message.
                    if(ExNihilo.eliminarCurso(findCurso))
                    {
                        request.getRequestDispatcher("CursosServlet").forward(request, response);
                    }
                    else
                    {
                        request.setAttribute("errorEliminar", "A ocurrido un error inesperado");
                        request.getRequestDispatcher("CursosServlet").forward(request, response);
                    }
                }
                else
                {
                    request.setAttribute("errorEliminar", "El curso no existe");
                    request.getRequestDispatcher("CursosServlet").forward(request, response);
                }
            }
            else
            {
                // An empty string is treated like a missing parameter, with the same message as
                // the null branch below.
                request.setAttribute("errorEliminar", "No hay ningun curso seleccionado");
                request.getRequestDispatcher("CursosServlet").forward(request, response);
            }
        }
        else
        {
            request.setAttribute("errorEliminar", "No hay ningun curso seleccionado");
            request.getRequestDispatcher("CursosServlet").forward(request, response);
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
