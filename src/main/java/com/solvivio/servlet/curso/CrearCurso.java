/*
 * Creates a curso from a nivel and a letra. The nivel must be a single digit from 1 to 8 and the
 * letra a single ASCII letter, which is stored upper-case. If no curso exists for that pair, one
 * is created under the school found by its fixed name, and the school is created first when it is
 * missing. Every outcome forwards to CursosServlet, with "errorCrear" set on failures.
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

import orm.Colegio;

@WebServlet(name = "CrearCurso", urlPatterns = {"/CrearCurso"})
public class CrearCurso extends HttpServlet {
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        // matches("[1-8]") requires the whole value to be one digit from 1 to 8, so "0", "9", "10"
        // and " 3" are rejected. This also guarantees that the Integer.parseInt below receives a
        // parseable number.
        if(request.getParameter("nivel") != null && request.getParameter("nivel").matches("[1-8]"))
        {
            int nivel = Integer.parseInt(request.getParameter("nivel"));
            // Only one letter from A to Z or a to z passes. Longer strings, digits and letters
            // outside that range such as "ñ" are rejected.
            if(request.getParameter("letra") != null && request.getParameter("letra").matches("[a-zA-Z]"))
            {
                // Upper-casing happens before both the duplicate check and the creation, so nivel
                // 2 with "b" is checked and stored as 2 and "B". A later request with "B" is then
                // seen as a duplicate.
                String letra = request.getParameter("letra").toUpperCase();
                // The school is looked up before the duplicate check but is used only after that
                // check passes.
                Colegio colegio = Search.buscarColegio("Colegio San Francisco");
                // The duplicate check uses only nivel and letra; the school is not part of this
                // lookup.
                if(Search.buscarCurso(nivel, letra)==null)
                {
                    if(colegio!=null)
                    {
                        if(ExNihilo.crearCurso(nivel, letra, Search.buscarColegio("Colegio San Francisco")))
                        {
                            request.getRequestDispatcher("CursosServlet").forward(request, response);
                        }
                        else
                        {
                            request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                            request.getRequestDispatcher("CursosServlet").forward(request, response);
                        }
                    }
                    else
                    {
                        // When the school is missing, it is created on demand. The curso is then
                        // created under the school returned by a fresh lookup by name.
                        if(ExNihilo.crearColegio("Colegio San Francisco"))
                        {
                            if(ExNihilo.crearCurso(nivel, letra, Search.buscarColegio("Colegio San Francisco")))
                            {
                                request.getRequestDispatcher("CursosServlet").forward(request, response);
                            }
                            else
                            {
                                request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                request.getRequestDispatcher("CursosServlet").forward(request, response);
                            }
                        }
                        else
                        {
                            request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                            request.getRequestDispatcher("CursosServlet").forward(request, response);
                        }
                    }
                }
                else
                {
                    // An existing nivel and letra pair stops the request before any school lookup
                    // result is used.
                    request.setAttribute("errorCrear", "El curso ya existe");
                    request.getRequestDispatcher("CursosServlet").forward(request, response);
                }
            }
            else
            {
                request.setAttribute("errorCrear", "La letra del curso, debe ser una letra");
                request.getRequestDispatcher("CursosServlet").forward(request, response);
            }
        }
        else
        {
            request.setAttribute("errorCrear", "El nivel, debe ser un numero entre 1 y 8");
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
