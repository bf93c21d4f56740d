/*
 * Builds the activity list page. It resolves a course from the "nivel-letra" parameter
 * cursoSelected, or falls back to the first course found, then resolves a subject by name within
 * that course, or falls back to its first subject. It then loads that subject's activities. Each
 * lookup depends on the one before, so a missing course leaves the subject, the subject list and
 * the activities null. The results, the option lists from Listas and today's date are set as
 * request attributes and forwarded to actividades.jsp; the create and delete servlets forward
 * here, so their error attributes reach the same page.
 */
package com.solvivio.servlet.curso.asignatura.actividad;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.Listas;
import logica.Search;

import orm.Actividad;
import orm.Asignatura;
import orm.Curso;

@WebServlet(name = "ActividadServlet", urlPatterns = {"/ActividadServlet"})
public class ActividadServlet extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        
        // These three headers tell browsers and proxies not to reuse a stored copy, so the list is
        // rebuilt after each create or delete.
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setHeader("Expires", "0");
    	
    	Curso curso;
    	String cursoSelected = request.getParameter("cursoSelected");
    	
    	if (cursoSelected != null) {
    		// The value is split on the dash: "3-B" gives nivel 3 and letra "B". A value with no
    		// dash or with a non-numeric first part throws an unchecked exception that nothing
    		// here catches.
    		curso = Search.buscarCurso(Integer.parseInt(cursoSelected.split("-")[0]), cursoSelected.split("-")[1]);
    	} else {
    		Curso[] cursos = Search.buscarCursos();
    		
    		if (cursos != null) {
    			curso = cursos[0];
    		} else {
    			curso = null;
    		}
    	}
    	
    	Asignatura asignatura;
    	String asignaturaSelected = request.getParameter("asignaturaSelected");
    	
    	// A subject name only counts together with a course; with no course resolved, both
    	// branches leave asignatura null.
    	if (asignaturaSelected != null) {
    		if (curso != null) {
        		asignatura = Search.buscarAsignatura(asignaturaSelected, curso);    		
        	} else {
        		asignatura = null;
        	}
    	} else {
    		if (curso != null) {
        		Asignatura[] asignaturas = Search.buscarAsignaturas(curso);
        		
        		if (asignaturas != null) {
        			asignatura = asignaturas[0];
        		} else {
        			asignatura = null;
        		}
        	} else {
        		asignatura = null;
        	}
    	}
    	
    	String[] cursos = Listas.listaCursos();
    	
    	String[] asignaturas;
    	if (curso != null) {
    		asignaturas = Listas.listaAsignaturas(curso);
    	} else {
    		asignaturas = null;
    	}
    	
    	Actividad[] actividades;
    	if (asignatura != null) {
    		actividades = Search.buscarActividades(asignatura);
    	} else {
    		actividades = null;
    	}
    	
    	// This produces yyyy-MM-dd text, the same pattern the create and delete servlets parse
    	// back from their fecha parameter.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = GregorianCalendar.getInstance().getTime();
    	request.setAttribute("today", format.format(date));
    	
    	request.setAttribute("asignaturas", asignaturas);
        request.setAttribute("cursos", cursos);
        request.setAttribute("cursoSelected", cursoSelected);
        request.setAttribute("asignaturaSelected", asignaturaSelected);
        request.setAttribute("actividades", actividades);
        
        request.getRequestDispatcher("actividades.jsp").forward(request, response);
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
