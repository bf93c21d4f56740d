/*
 * Removes one attendance record for a student. It reads a yyyy-MM-dd date, a si/no value and the
 * student id from estudianteEliminar, validating them in the same order as creation but reporting
 * through errorEliminar. The record is found with Search.buscarAsistencia using student, date and
 * attended flag, then removed with ExNihilo.eliminarAsistencia. Every outcome forwards to
 * AsistenciasServlet, including a date parse failure caught at the end.
 */
package com.solvivio.servlet.estudiante.asistencia;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.ExNihilo;
import logica.Search;

import orm.Asistencia;
import orm.Estudiante;

@WebServlet(name = "EliminarAsistencia", urlPatterns = {"/EliminarAsistencia"})
public class EliminarAsistencia extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");

        try {
            // A new SimpleDateFormat is made per request because the class keeps mutable state and
            // is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String fechaString = request.getParameter("fecha"); //yyyy-MM-dd
            String asistioString = request.getParameter("asistio"); //si o no
            // This reads estudianteEliminar rather than estudianteCrear, so the delete form must
            // name its student field this way.
            String estudianteRut = request.getParameter("estudianteEliminar");

            if (fechaString == null || fechaString.equals("")) {
                request.setAttribute("errorEliminar", "No hay fecha seleccionada");
                request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
            } else {
                if (asistioString == null || asistioString.equals("")) {
                    request.setAttribute("errorEliminar", "No hay asistencia seleccionada");
                    request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
                } else {
                    if (estudianteRut == null || estudianteRut.equals("")) {
                        request.setAttribute("errorEliminar", "No hay estudiante seleccionado");
                        request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
                    } else {
                        // Lenient parsing: values such as month 13 roll forward instead of
                        // failing, and trailing text is ignored. Text that cannot begin a date
                        // throws ParseException and is handled by the catch.
                        Date fecha = format.parse(fechaString);
                        // Only "si" counts as attended; any other value searches for an absence
                        // record.
                        boolean asistio = asistioString.equals("si");
                        Estudiante estudiante = Search.buscarEstudiante(estudianteRut);

                        if (fecha == null) {
                            request.setAttribute("errorEliminar", "La fecha es erronea");
                            request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
                        } else {
                            if (estudiante == null) {
                                request.setAttribute("errorEliminar", "El estudiante no existe");
                                request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
                            } else {
                                // All three values must match the stored record. Deleting a record
                                // stored as "si" while sending "no" finds nothing and reports "La
                                // asistencia no existe".
                                Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
                                if (asistencia != null) {
                                    // eliminarAsistencia returns false on failure, which becomes
                                    // the generic error; true forwards with no message.
                                    if (ExNihilo.eliminarAsistencia(asistencia)) {
                                        request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
                                    } else {
                                        request.setAttribute("errorEliminar", "A ocurrido un error innesperado");
                                        request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
                                    }
                                } else {
                                    request.setAttribute("errorEliminar", "La asistencia no existe");
                                    request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
                                }
                            }
                        }
                    }
                }
            }
        } catch (ParseException ex) {
            // Uses the CrearAsistencia logger name, so parse failures from both servlets are
            // logged under that one name.
            Logger.getLogger(CrearAsistencia.class.getName()).log(Level.SEVERE, null, ex);
            // Sets the delete-side error attribute, so the page shows the message next to the
            // delete form, not the create form.
            request.setAttribute("errorEliminar", "La fecha ingresada es erronea");
            request.getRequestDispatcher("AsistenciasServlet").forward(request, response);
        }
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET and POST share processRequest, so a GET with these parameters also deletes a record.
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
