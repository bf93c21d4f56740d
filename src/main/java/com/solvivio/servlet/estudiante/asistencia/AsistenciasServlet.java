/*
 * Builds the attendance page for one course and one student. The course comes from cursoSelected,
 * or else is the first course Search returns. The student comes from estudianteSelected, or else
 * is that course's first student. logica.Listas produces the course, student and attendance
 * tables, and today's date in yyyy-MM-dd form is added as "now" before forwarding to
 * asistencias.jsp. CrearAsistencia and EliminarAsistencia forward here after every attempt, so
 * their error attributes reach this page.
 */
package com.solvivio.servlet.estudiante.asistencia;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.Search;

import orm.Curso;
import orm.Estudiante;

@WebServlet(name = "AsistenciasServlet", urlPatterns = {"/AsistenciasServlet"})
public class AsistenciasServlet extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        String cursoSelected = request.getParameter("cursoSelected");//Sea null o no lo pasamos de nuevo despues
        String estudianteSelected = request.getParameter("estudianteSelected");//Sea null o no lo pasamos de nuevo despues

        //Se obtiene el curso
        Curso curso = null;
        if (cursoSelected != null) {
            // Expects number-dash-letter such as "3-A", which splits into 3 and "A". A value
            // without a dash or with a non-numeric first part throws, and this method does not
            // catch it.
            curso = Search.buscarCurso(Integer.parseInt(cursoSelected.split("-")[0]), cursoSelected.split("-")[1]);
        } else {
            Curso[] cursos = Search.buscarCursos();
            // A null array leaves curso null; otherwise index 0 is read without a length check, so
            // the array must hold at least one course.
            if (cursos != null) {
                curso = cursos[0];
            }
        }
        //Se obtiene el estudiante
        Estudiante estudiante = null;
        if (estudianteSelected != null) {
            estudiante = Search.buscarEstudiante(estudianteSelected);
        } else {
            // Without a course no default student can be found, so estudiante stays null and the
            // attendance list is built from null.
            if (curso != null) {
                Estudiante[] estudiantes = Search.buscarEstudiantes(curso);
                if (estudiantes != null) {
                    estudiante = estudiantes[0];
                }
            }
        }

        String[] listaCurso = logica.Listas.listaCursos();
        String[][] listaEstudiante = logica.Listas.listaEstudiantes(curso);
        // The attendance rows depend only on the resolved student, not on the course.
        String[][] listaAsistencia = logica.Listas.listaAsistencia(estudiante);
        
        // The pattern is the same yyyy-MM-dd that the create and delete servlets parse, and it is
        // formatted in the server's default time zone. A new SimpleDateFormat is made per request
        // because that class is not thread-safe.
        Date date = new GregorianCalendar().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        request.setAttribute("listaAsistencia", listaAsistencia);
        request.setAttribute("now", format.format(date));
        
        request.setAttribute("listaCurso", listaCurso);
        request.setAttribute("listaEstudiante", listaEstudiante);
        // The raw parameter strings are echoed, so after a default pick these attributes are null
        // even though a course and student were used.
        request.setAttribute("cursoSelected", cursoSelected);//Sea null o no lo pasamos de nuevo despues
        request.setAttribute("estudianteSelected", estudianteSelected);//Sea null o no lo pasamos de nuevo despues

        request.getRequestDispatcher("asistencias.jsp").forward(request, response);
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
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
