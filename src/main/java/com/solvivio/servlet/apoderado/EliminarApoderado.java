/*
 * Removes an apoderado identified by rut and id. It checks that both are present, validates them
 * with Utilities.validarRut, and looks the apoderado up by the joined key rut+id. The entity found
 * is passed to ExNihilo.eliminarApoderado. Every outcome forwards to ApoderadosServlet. Failures
 * first set "errorEliminar", a different attribute name from the one the creation servlet uses.
 */
package com.solvivio.servlet.apoderado;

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

@WebServlet(name = "EliminarApoderado", urlPatterns = {"/EliminarApoderado"})
public class EliminarApoderado extends HttpServlet {
    // Each branch forwards exactly once. Only the first failing check is reported: an empty rut
    // gives "Debe ingresar un rut" without looking at id.
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        String rut = request.getParameter("rut");
        String id = request.getParameter("id");
        
        if(rut == null || rut.equals(""))
        {
            request.setAttribute("errorEliminar", "Debe ingresar un rut");
            request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
        }
        else
        {
            if(id == null || id.equals(""))
            {
                request.setAttribute("errorEliminar", "Debe ingresar el codigo verificador");
                request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
            }
            else
            {
                // The rut is validated before the lookup. An invalid rut is therefore reported as
                // invalid even when no apoderado would have matched it.
                if(Utilities.validarRut(rut, id))
                {
                    // The key uses the same format as creation: rut "1000" and id "5" look up
                    // "10005". Both values must be sent exactly as they were at registration for
                    // the key to match.
                    Apoderado apoderado = Search.buscarApoderado(rut+id);
                    if(apoderado!=null)
                    {
                        // eliminarApoderado receives the entity found by Search, not the raw key.
                        // A false result is reported with the generic unexpected-error message.
                        if(ExNihilo.eliminarApoderado(apoderado))
                        {
                            request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                        }
                        else
                        {
                            request.setAttribute("errorEliminar", "A ocurrido un error innesperado");
                            request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                        }
                    }
                    else
                    {
                        // A valid rut with no matching apoderado ends here, and nothing is
                        // deleted.
                        request.setAttribute("errorEliminar", "No existe el apoderado");
                        request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                    }
                }
                else
                {
                    request.setAttribute("errorEliminar", "El rut no es valido");
                    request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                }
            }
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
