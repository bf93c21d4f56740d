/*
 * Creates a teacher from the nombre, rut and id request parameters, then hands the same request to
 * ProfesoresServlet on every path. The checks run in a fixed order: name, rut, verifier digit, rut
 * validity, and finally that the rut plus verifier is not already used by a teacher, apoderado or
 * student. The first check that fails sets errorCrear and stops. When no school with the fixed
 * name exists yet, one is created before the teacher is attached to it. A success leaves
 * errorCrear unset, so the next page can tell the outcomes apart by whether it is present.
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

import orm.Colegio;

/**
 * Servlet de crear profesores
 */
@WebServlet(name = "CrearProfesor", urlPatterns = {"/CrearProfesor"})
public class CrearProfesor extends HttpServlet
{

    // GET and POST both land here, so the form may submit either way; each check below treats a
    // null parameter and an empty string alike.
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        String nombre = request.getParameter("nombre");
        String rut = request.getParameter("rut");
        String id = request.getParameter("id");

        //realiza las validaciones del parametro
        if (nombre != null && !nombre.equals(""))
        {
            if (rut != null && !rut.equals(""))
            {
                if (id != null && !id.equals(""))
                {
                    // Checking the rut format and its verifier is left to Utilities.validarRut;
                    // the lookups below run only once it accepts the pair.
                    if (Utilities.validarRut(rut, id))
                    {
                        // The key used everywhere is the rut followed directly by the verifier:
                        // rut "1000" and id "9" give "10009". A match in any of the three lookups
                        // means the identifier is taken, whatever role holds it.
                        if (Search.buscarProfesor(rut + id) == null && Search.buscarApoderado(rut + id) == null && Search.buscarEstudiante(rut + id) == null)
                        {
                            if (Search.buscarProfesor(rut + id) == null)
                            {
                                // The school is found by a fixed name, so every teacher created
                                // here is attached to that one school.
                                Colegio colegio = Search.buscarColegio("Colegio San Francisco");
                                if (colegio != null)
                                {
                                    // ExNihilo.crearProfesor reports success as a boolean, and
                                    // false becomes the generic error message.
                                    if (ExNihilo.crearProfesor(Search.buscarColegio("Colegio San Francisco"), nombre, rut + id))
                                    {
                                        //Se crea el profesor
                                        request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                                    }
                                    else
                                    {
                                        //No se crea el profesor
                                        request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                        request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                                    }
                                }
                                else
                                {
                                    //Funcion para crear el colegio
                                    if (ExNihilo.crearColegio("Colegio San Francisco"))
                                    {
                                        // After crearColegio succeeds, the school is looked up
                                        // again by the same name so the teacher is attached to the
                                        // newly stored record.
                                        if (ExNihilo.crearProfesor(Search.buscarColegio("Colegio San Francisco"), nombre, rut + id))
                                        {
                                            request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                                        }
                                        else
                                        {
                                            request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                            request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                                        }
                                    }
                                    else
                                    {
                                        // If the school cannot be created, no teacher is attempted
                                        // and the generic error is shown.
                                        request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                        request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                                    }
                                }
                            }
                            else
                            {
                                request.setAttribute("errorCrear", "El profesor ya existe");
                                request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                            }
                        }
                        else
                        {
                            // Reached when the identifier already belongs to a teacher, apoderado
                            // or student; nothing is created.
                            request.setAttribute("errorCrear", "Ya hay alguien con ese rut");
                            request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                        }
                    }
                    else
                    {
                        request.setAttribute("errorCrear", "El rut no es valido");
                        request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                    }
                }
                else
                {
                    request.setAttribute("errorCrear", "Debe ingresar el codigo verificador");
                    request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
                }
            }
            else
            {
                request.setAttribute("errorCrear", "Debe ingresar un rut");
                request.getRequestDispatcher("ProfesoresServlet").forward(request, response);
            }
        }
        else
        {
            //Muestra el error y vuelve al servlet de profesores
            request.setAttribute("errorCrear", "Debe ingresar un nombre");
            // Forwarding instead of redirecting keeps the request attribute and the parameters, so
            // ProfesoresServlet and its page see errorCrear in the same request.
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
