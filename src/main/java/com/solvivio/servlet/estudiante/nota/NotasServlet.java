package com.solvivio.servlet.estudiante.nota;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.Listas;
import logica.Search;

import orm.Curso;
import orm.Estudiante;
import orm.Nota;

/**
 * Servlet de notas
 */
@WebServlet(name = "NotasServlet", urlPatterns = {"/NotasServlet"})
public class NotasServlet extends HttpServlet
{

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        String cursoSelected = request.getParameter("cursoSelected");
        String asignaturaSelected = request.getParameter("asignaturaSelected");
        String estudianteSelected = request.getParameter("estudianteSelected");

        //Se obtiene un curso y si no hay curso buscado, se obtiene el primer curso de la lista
        Curso curso;
        if (cursoSelected != null)
        {
            curso = Search.buscarCurso(Integer.parseInt(cursoSelected.split("-")[0]), cursoSelected.split("-")[1]);
        }
        else
        {
            Curso cursos[] = Search.buscarCursos();
            if (cursos != null)
            {
                curso = cursos[0];
            }
            else
            {
                curso = null;
            }
        }

        //Se obtiene un estudiante y si no hay estudiante buscado
        //se obtiene el primer estudiante de la lista generada
        Estudiante estudiante;
        if (estudianteSelected != null)
        {
            estudiante = Search.buscarEstudiante(estudianteSelected);
        }
        else
        {
            if (curso != null)
            {
                Estudiante estudiantes[] = Search.buscarEstudiantes(curso);

                if (estudiantes != null)
                {
                    estudiante = estudiantes[0];
                }
                else
                {
                    estudiante = null;
                }
            }
            else
            {
                estudiante = null;
            }
        }

        //Si hay curso correcto, se muestra todo
        String listaCurso[] = Listas.listaCursos();
        String listaAsignatura[];
        String listaEstudiante[][];
        if (curso != null)
        {
            listaAsignatura = Listas.listaAsignaturas(curso);
            listaEstudiante = Listas.listaEstudiantes(curso);
        }
        else
        {
            listaAsignatura = null;
            listaEstudiante = null;
        }

        //Se genera la lista de notas del estudiante
        Nota listaNotasAux[];
        if (estudiante != null)
        {
            listaNotasAux = Search.buscarNotas(estudiante);
        }
        else
        {
            listaNotasAux = null;
        }

        //Se genera un a lista vacia para almacenar las notas de la asignatura selecionada
        ArrayList<Nota> listaNotas = new ArrayList<>();

        //Si existe notas se filtran y se redondean
        if (listaNotasAux != null)
        {
            for (Nota nota : listaNotasAux)
            {
                if (nota.getAsignatura_id_fk().getNombre().equals(asignaturaSelected))
                {
                    listaNotas.add(nota);
                }
            }
            if (listaNotas.size() > 0)
            {
                roundNotas(listaNotas);
            }
        }

        request.setAttribute("listaCurso", listaCurso);
        request.setAttribute("listaAsignatura", listaAsignatura);
        request.setAttribute("listaEstudiante", listaEstudiante);
        request.setAttribute("listaNotas", listaNotas);

        request.setAttribute("cursoSelected", cursoSelected);
        request.setAttribute("estudianteSelected", estudianteSelected);
        request.setAttribute("asignaturaSelected", asignaturaSelected);

        request.getRequestDispatcher("notas.jsp").forward(request, response);
    }

    /**
     * Funcion para cambiar el valor de las notas redondeandolo hacia arriba a un decimal
     *
     * @param listaNotas lista de notas a redondear
     */
    public void roundNotas(ArrayList<Nota> listaNotas)
    {
        listaNotas.forEach((nota) ->
        {
            nota.setValor(Math.ceil(nota.getValor() * 10.0) / 10.0);
        });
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
