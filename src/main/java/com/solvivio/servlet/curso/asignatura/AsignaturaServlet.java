/*
 * Serves the subjects page for one course, chosen by the request parameter cursoSelected or, when
 * it is absent, the first course by level and letter. It forwards to asignaturas.jsp with all
 * course labels, the chosen course's subject names, every teacher as {rut, nombre} and the raw
 * parameter.
 */
package com.solvivio.servlet.curso.asignatura;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.Listas;
import logica.Search;

import orm.Curso;

@WebServlet(name = "AsignaturaServlet", urlPatterns = {"/AsignaturaServlet"})
public class AsignaturaServlet extends HttpServlet {
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        String cursoSelected = request.getParameter("cursoSelected");
        
        //Se obtiene el curso seleccionado y si no hay, el primero
        Curso curso = null;
        if(cursoSelected!=null)
        {
            // The parameter is expected in the "nivel-letra" form that Listas.listaCursos
            // produces, so "3-B" splits into nivel 3 and letra "B". If no course matches, curso
            // stays null.
            curso = Search.buscarCurso(Integer.parseInt(cursoSelected.split("-")[0]), cursoSelected.split("-")[1]);
        }
        else
        {
            Curso[] cursos = Search.buscarCursos();
            // buscarCursos returns null rather than an empty array when there are no courses, so
            // this check keeps index 0 from being read on an empty table.
            if(cursos!=null)
            {
                curso = cursos[0];
            }
        }
        
        request.setAttribute("listaCurso", Listas.listaCursos());
        // Without a course the page receives null here rather than an empty array, so it has to
        // handle both cases.
        request.setAttribute("listaAsignatura", curso!=null ? Listas.listaAsignaturas(curso) : null);
        request.setAttribute("listaProfesor", Listas.listaProfesores());
        request.setAttribute("cursoSelected", cursoSelected);
        request.getRequestDispatcher("asignaturas.jsp").forward(request, response);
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
