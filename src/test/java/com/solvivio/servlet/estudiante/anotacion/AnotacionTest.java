/*
 * Tests the annotation servlets with teacher Rosa and student Pedro in course 1-A, recreated
 * before each test. An annotation is matched by student, teacher, description and polarity, so the
 * create and delete forms must agree on all four; the tipo field carries positiva or negativa.
 */
package com.solvivio.servlet.estudiante.anotacion;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.Search;

import orm.Estudiante;
import orm.Profesor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

public class AnotacionTest
{

    /**
     * Kept for direct Search lookups.
     */
    private Estudiante estudiante;
    private Profesor profesor;

    @BeforeEach
    public void limpiar()
    {
        BaseDeDatos.limpiar();
        profesor = BaseDeDatos.profesor("Rosa", "111111111");
        estudiante = BaseDeDatos.estudiante("Pedro", "222222222", BaseDeDatos.curso(1, "A"));
    }

    @Test
    public void creaYEliminaUnaAnotacion() throws Exception
    {
        Respuesta creada = enviar(new CrearAnotacion(), "descripcion", "Ayuda a sus companeros", "tipo", "positiva", "profesor", "111111111", "estudianteCrear", "222222222", "cursoCrear", "1-A");
        assertEquals("AnotacionesServlet", creada.destino);
        assertNull(creada.atributos.get("errorCrear"));
        assertNotNull(Search.buscarAnotacion(estudiante, profesor, "Ayuda a sus companeros", true));
        // The same text with the opposite polarity does not match, so polarity is part of the
        // lookup.
        assertNull(Search.buscarAnotacion(estudiante, profesor, "Ayuda a sus companeros", false));

        // Deleting with negativa fails because the saved annotation is positiva, and it leaves the
        // annotation in place for the next delete.
        assertEquals("La anotacion no existe", enviar(new EliminarAnotacion(), "descripcion", "Ayuda a sus companeros", "tipo", "negativa", "profesor", "111111111", "estudianteEliminar", "222222222", "cursoEliminar", "1-A").atributos.get("errorEliminar"));
        Respuesta eliminada = enviar(new EliminarAnotacion(), "descripcion", "Ayuda a sus companeros", "tipo", "positiva", "profesor", "111111111", "estudianteEliminar", "222222222", "cursoEliminar", "1-A");
        assertEquals("AnotacionesServlet", eliminada.destino);
        assertNull(eliminada.atributos.get("errorEliminar"));
        assertNull(Search.buscarAnotacion(estudiante, profesor, "Ayuda a sus companeros", true));
    }

    @Test
    public void muestraLosErrores() throws Exception
    {
        // The empty description is reported even though teacher, student and course are absent, so
        // it is checked first.
        assertEquals("Debe ingresar una descripcion", enviar(new CrearAnotacion(), "descripcion", "", "tipo", "positiva").atributos.get("errorCrear"));
        // 1A lacks the hyphen, so it is not a valid level-letter course; the expected text must
        // match the servlet's message exactly.
        assertEquals("El cuso no es valido", enviar(new CrearAnotacion(), "descripcion", "Bien", "tipo", "positiva", "profesor", "111111111", "estudianteCrear", "222222222", "cursoCrear", "1A").atributos.get("errorCrear"));
        assertEquals("El profesor no existe", enviar(new CrearAnotacion(), "descripcion", "Bien", "tipo", "positiva", "profesor", "333333333", "estudianteCrear", "222222222", "cursoCrear", "1-A").atributos.get("errorCrear"));
    }

    @Test
    public void listaLasAnotacionesDelPrimerEstudiante() throws Exception
    {
        // Links Rosa to course 1-A through a subject; the expected teacher list below holds her
        // rut.
        BaseDeDatos.asignatura("Historia", Search.buscarCurso(1, "A"), profesor);
        enviar(new CrearAnotacion(), "descripcion", "No trae tareas", "tipo", "negativa", "profesor", "111111111", "estudianteCrear", "222222222", "cursoCrear", "1-A");
        // No student is selected, so the listing falls back to the first student, the only one
        // here.
        Respuesta lista = enviar(new AnotacionesServlet());
        assertEquals("anotaciones.jsp", lista.destino);
        assertArrayEquals(new String[]{"111111111"}, (String[]) lista.atributos.get("listaProfesor"));
        // Each row is description, polarity word and teacher rut.
        assertArrayEquals(new String[][]{{"No trae tareas", "negativa", "111111111"}}, (String[][]) lista.atributos.get("listaAnotaciones"));
    }
}
