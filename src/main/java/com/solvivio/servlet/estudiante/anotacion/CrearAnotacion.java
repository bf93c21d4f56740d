/*
 * Creates a positive or negative note for a student from form fields, checking each field in a
 * fixed order before touching data. The first failing check stores a message in errorCrear.
 * Teacher, student and course are looked up through Search, and the write goes through
 * ExNihilo.crearAnotacion, which reports success as a boolean. Every branch ends by forwarding to
 * AnotacionesServlet, success included, so only the presence of errorCrear tells the page what
 * happened.
 */
package com.solvivio.servlet.estudiante.anotacion;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.ExNihilo;
import logica.Search;

import orm.Curso;
import orm.Estudiante;
import orm.Profesor;

@WebServlet(name = "CrearAnotacion", urlPatterns = {"/CrearAnotacion"})
public class CrearAnotacion extends HttpServlet {

    // Checks run in this order: description, type, teacher id, student id, course text, course
    // format, then whether the teacher, student and course exist. Each check's else branch holds
    // everything after it, so exactly one forward is issued per request that doesn't throw.
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        String descripcion = request.getParameter("descripcion");
        String tipo = request.getParameter("tipo"); //Se pasan positivas o negativas
        String profesorRut = request.getParameter("profesor");
        // The student and course come from estudianteCrear and cursoCrear, not from the
        // cursoSelected and estudianteSelected parameters that AnotacionesServlet reads.
        String estudianteRut = request.getParameter("estudianteCrear");
        String cursoString = request.getParameter("cursoCrear");
        
        if(descripcion == null || descripcion.equals("")){
            request.setAttribute("errorCrear", "Debe ingresar una descripcion");
            request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
        }else{
            if(tipo == null || tipo.equals("")){
                request.setAttribute("errorCrear", "Debe ingresar un tipo");
                request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
            }else{
                if(profesorRut == null || profesorRut.equals("")){
                    request.setAttribute("errorCrear", "No hay un profesor seleccionado");
                    request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                }else{
                    if(estudianteRut == null || estudianteRut.equals("")){
                        request.setAttribute("errorCrear", "No hay un estudiante seleccionado");
                        request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                    }else{
                        if(cursoString == null || cursoString.equals("")){
                            request.setAttribute("errorCrear", "No hay un curso seleccionado");
                            request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                        }else{
                            //Expreg Regular para verificar el curso
                            String regular = "\\d+-\\w";
                            if(!cursoString.matches(regular)){
                                request.setAttribute("errorCrear", "El cuso no es valido");
                                request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                            }else{
                                Profesor profesor = Search.buscarProfesor(profesorRut);
                                if(profesor == null){
                                    request.setAttribute("errorCrear", "El profesor no existe");
                                    request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                                }else{
                                    Estudiante estudiante = Search.buscarEstudiante(estudianteRut);
                                    if(estudiante == null){
                                        request.setAttribute("errorCrear", "El estudiante no existe");
                                        request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                                    }else{
                                        // "4-B" gives 4 and "B". A digit run too long for an int,
                                        // such as eleven digits, still fits the pattern, but
                                        // parseInt then throws NumberFormatException, which is not
                                        // caught here.
                                        Curso curso =  Search.buscarCurso(Integer.parseInt(cursoString.split("-")[0]), cursoString.split("-")[1]);
                                        // The course is only checked for existence; crearAnotacion
                                        // receives just the type flag, description, student and
                                        // teacher.
                                        if(curso == null){
                                            request.setAttribute("errorCrear", "El curso no existe");
                                            request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                                        }else{
                                            // Only the exact text "positiva" gives a positive
                                            // note. Any other non-empty tipo, such as "negativa"
                                            // or "positivas", creates a negative one.
                                            if(tipo.equals("positiva")){
                                                if(ExNihilo.crearAnotacion(true, descripcion, estudiante, profesor)){
                                                    // No attribute is set on success. AnotacionesServlet
                                                    // then reads cursoSelected and estudianteSelected
                                                    // from this same request, so the page keeps its
                                                    // selection only if the form also sent those
                                                    // parameters.
                                                    request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                                                }else{
                                                    request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                                    request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                                                }
                                            }else{
                                                if(ExNihilo.crearAnotacion(false, descripcion, estudiante, profesor)){
                                                    request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                                                }else{
                                                    request.setAttribute("errorCrear", "A ocurrido un error innesperado");
                                                    request.getRequestDispatcher("AnotacionesServlet").forward(request, response);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET and POST share processRequest, so a GET with these parameters also creates a note.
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
