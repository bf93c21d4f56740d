/*
 * Deletes the teacher whose rut plus verifier digit is given, after checking in order that both
 * parameters are present, that Utilities.validarRut accepts them and that a teacher with that
 * identifier exists. Every path, success or failure, forwards to ProfesoresServlet. Only failures
 * set errorEliminar, so its absence marks a deletion.
 */
package com.solvivio.servlet.profesor;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.ExNihilo;
import logica.Search;
import logica.Utilities;

import orm.Profesor;

/**
 * Servlet de eliminar profesor
 */
@WebServlet(name = "EliminarProfesor", urlPatterns = {"/EliminarProfesor"})
public class EliminarProfesor extends HttpServlet
{

    // GET and POST are handled alike; a null parameter and an empty string fail the same check.
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        String rut = request.getParameter("rut");
        String id = request.getParameter("id");

        //realiza las validaciones del parametro
        if (rut != null && !rut.equals(""))
        {
            if (id != null && !id.equals(""))
            {
                if (Utilities.validarRut(rut, id))
                {
                    // The lookup key is the rut with the verifier appended: "1000" and "9" give
                    // "10009". This is the same key CrearProfesor passes when creating a teacher.
                    Profesor profesor = Search.buscarProfesor(rut + id);
                    if (profesor != null)
                    {
                        // eliminarProfesor signals failure by returning false, which is reported
                        // with the generic error message.
                        if (ExNihilo.eliminarProfesor(profesor))
                        {
                            //profesor eliminado
                            request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                        }
                        else
                        {
                            request.setAttribute("errorEliminar", "A ocurrido un error innesperado");
                            request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                        }
                    }
                    else
                    {
                        // A rut that is well formed but has no matching teacher gets its own
                        // message, separate from the invalid-rut case.
                        request.setAttribute("errorEliminar", "No existe el profesor");
                        request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                    }
                }
                else
                {
                    request.setAttribute("errorEliminar", "El rut no es valido");
                    request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                }
            }
            else
            {
                request.setAttribute("errorEliminar", "Debe ingresar el codigo verificador");
                request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
            }
        }
        else
        {
            // The rut is checked first, so a request missing both values reports only the missing
            // rut.
            request.setAttribute("errorEliminar", "Debe ingresar un rut");
            request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
        }
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        processRequest(request, response);
    }

    @Override
    public String getServletInfo()
    {
        return "Short description";
    }

}
