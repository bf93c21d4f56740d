/*
 * Handles a form that registers an apoderado. It reads nombre, rut and id and checks them one at a
 * time. On any failure it stores a message under the request attribute "errorCrear" and forwards
 * to ApoderadosServlet, which also receives the request on success. The rut and its id are joined
 * into one string, and that string is the key for the Search lookups and for the record ExNihilo
 * creates. Before creating, it checks that no profesor, apoderado or estudiante already holds that
 * key. If Search does not find the school by its fixed name, the school is created first so the
 * new apoderado has a Colegio to belong to. GET and POST both run processRequest.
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

import orm.Colegio;

@WebServlet(name = "CrearApoderado", urlPatterns = {"/CrearApoderado"})
public class CrearApoderado extends HttpServlet {
    // Every branch ends in exactly one forward to ApoderadosServlet, so nothing is written to the
    // response here. Outcomes differ only in whether errorCrear is set and with which message.
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        String nombre = request.getParameter("nombre");
        String rut = request.getParameter("rut");
        String id = request.getParameter("id");
        
        // The checks run in a fixed order (nombre, rut, id), so only the first missing field is
        // reported. A request with both nombre and rut empty gets only "Debe ingresar un nombre".
        if(nombre == null || nombre.equals(""))
        {
            request.setAttribute("errorCrear", "Debe ingresar un nombre");
            request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
        }
        else
        {
            if(rut == null || rut.equals(""))
            {
                request.setAttribute("errorCrear", "Debe ingresar un rut");
                request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
            }
            else
            {
                if(id == null || id.equals(""))
                {
                    request.setAttribute("errorCrear", "Debe ingresar el codigo verificador");
                    request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                }
                else
                {
                    // validarRut receives rut and id as separate strings. Only a true result lets
                    // the request reach the lookups and the creation.
                    if(Utilities.validarRut(rut, id))
                    {
                        // The key is rut and id concatenated with no separator: rut "1000" and id
                        // "5" become "10005". A rut already used by a profesor or an estudiante
                        // blocks registration just as an existing apoderado does, and all three
                        // cases get the same message.
                        if(Search.buscarProfesor(rut+id)==null && Search.buscarApoderado(rut+id)==null && Search.buscarEstudiante(rut+id)==null)
                        {
                            if(Search.buscarApoderado(rut+id)==null)
                            {
                                // A null result means the school does not exist yet, and the else
                                // branch creates it before adding the apoderado.
                                Colegio colegio = Search.buscarColegio("Colegio San Francisco");
                                if(colegio!=null)
                                {
                                    // crearApoderado reports success as a boolean. False leads to
                                    // the generic unexpected-error message and no other detail.
                                    if(ExNihilo.crearApoderado(Search.buscarColegio("Colegio San Francisco"), nombre, rut+id))
                                    {
                                        // Success forwards without setting errorCrear, so the
                                        // target page receives no error for this request.
                                        request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                                    }
                                    else
                                    {
                                        request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                        request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                                    }
                                }
                                else
                                {
                                    // After crearColegio succeeds, the school is looked up again
                                    // by name, because the earlier lookup returned null.
                                    if(ExNihilo.crearColegio("Colegio San Francisco"))
                                    {
                                        if(ExNihilo.crearApoderado(Search.buscarColegio("Colegio San Francisco"), nombre, rut+id))
                                        {
                                            request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                                        }
                                        else
                                        {
                                            request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                            request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                                        }
                                    }
                                    else
                                    {
                                        // A failed crearColegio means no apoderado is attempted.
                                        // It gets the same generic message as a failed
                                        // crearApoderado, so the two cases look alike on the page.
                                        request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                        request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                                    }
                                }
                            }
                            else
                            {
                                request.setAttribute("errorCrear", "Ya existe el apoderado");
                                request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                            }
                        }
                        else
                        {
                            request.setAttribute("errorCrear", "Ya hay alguien con ese rut");
                            request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                        }
                    }
                    else
                    {
                        request.setAttribute("errorCrear", "El rut no es valido");
                        request.getRequestDispatcher("ApoderadosServlet").forward(request, response);
                    }
                }
            }
        }
    }

    // GET and POST share processRequest, so the form parameters are read the same way from a query
    // string or a posted body.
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
