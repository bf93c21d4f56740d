/*
 * Serves the teacher list: every GET or POST loads all teachers as {rut, nombre} rows ordered by
 * name and forwards them to profesores.jsp.
 */
package com.solvivio.servlet.profesor;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.Listas;

/**
 * Servlet de la lista de profesores
 */
@WebServlet(name = "ProfesoresServlet", urlPatterns = {"/ProfesoresServlet"})
public class ProfesoresServlet extends HttpServlet
{

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        // This call uses the no-argument listaProfesores, which returns two-column rows for every
        // teacher. The overload that takes a course returns only ruts and would change what the
        // page receives under listaProfesor.
        request.setAttribute("listaProfesor", Listas.listaProfesores());
        request.getRequestDispatcher("profesores.jsp").forward(request, response);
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
