/*
 * Tests creation, deletion and listing of courses through their servlets, with the store cleared
 * before each test. Courses are named level-letter; the tests check letter case, the level range
 * and duplicates, and that deleting a course cascades to everything below it while teachers and
 * guardians remain.
 */
package com.solvivio.servlet.curso;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.ExNihilo;
import logica.Search;

import orm.Asignatura;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

public class CursoTest
{

    @BeforeEach
    public void limpiar()
    {
        BaseDeDatos.limpiar();
    }

    @Test
    public void creaUnCursoConSuLetraEnMayuscula() throws Exception
    {
        Respuesta creado = enviar(new CrearCurso(), "nivel", "3", "letra", "b");
        assertEquals("CursosServlet", creado.destino);
        assertNull(creado.atributos.get("errorCrear"));
        // Letter b was stored as B, so lookups use the upper-case form.
        assertNotNull(Search.buscarCurso(3, "B"));

        assertEquals("El curso ya existe", enviar(new CrearCurso(), "nivel", "3", "letra", "B").atributos.get("errorCrear"));
        // Level 9 is outside 1 to 8; the count below confirms that neither rejected request saved
        // anything.
        assertEquals("El nivel, debe ser un numero entre 1 y 8", enviar(new CrearCurso(), "nivel", "9", "letra", "B").atributos.get("errorCrear"));
        assertEquals(1, Search.buscarCursos().length);
    }

    @Test
    public void eliminaElCursoConTodoLoQueDependeDeEl() throws Exception
    {
        Curso curso = BaseDeDatos.curso(1, "A");
        Asignatura asignatura = BaseDeDatos.asignatura("Historia", curso, BaseDeDatos.profesor("Rosa", "111111111"));
        Estudiante estudiante = BaseDeDatos.estudiante("Pedro", "222222222", curso);
        ExNihilo.crearActividad(new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-02"), "Prueba", asignatura);
        ExNihilo.crearAsistencia(new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-02"), true, estudiante);
        BaseDeDatos.guardar(new Nota(6.0, estudiante, asignatura));

        // Subject, student, activity, attendance and grade all hang from course 1-A, directly or
        // through the subject or student.
        Respuesta eliminado = enviar(new EliminarCurso(), "curso", "1-A");
        assertEquals("CursosServlet", eliminado.destino);
        assertNull(eliminado.atributos.get("errorEliminar"));
        // Search returns null, not an empty array, when nothing matches.
        assertNull(Search.buscarCursos());
        assertNull(Search.buscarEstudiante("222222222"));
        assertNull(Search.buscarNotas(estudiante));
        assertNotNull(Search.buscarProfesor("111111111"));
        // The test never creates this guardian itself, so it must come from the student setup; it
        // must survive because cascades run down from the course, not up to guardians.
        assertNotNull(Search.buscarApoderado("9222222222"));
        assertEquals("El curso no existe", enviar(new EliminarCurso(), "curso", "1-A").atributos.get("errorEliminar"));
    }

    @Test
    public void listaLosCursos() throws Exception
    {
        enviar(new CrearCurso(), "nivel", "2", "letra", "a");
        enviar(new CrearCurso(), "nivel", "1", "letra", "b");
        Respuesta lista = enviar(new CursosServlet());
        assertEquals("cursos.jsp", lista.destino);
        // Created as 2-A and then 1-B but listed 1-B first, so the list is sorted rather than kept
        // in creation order.
        assertArrayEquals(new String[]{"1-B", "2-A"}, (String[]) lista.atributos.get("listaCurso"));
    }
}
