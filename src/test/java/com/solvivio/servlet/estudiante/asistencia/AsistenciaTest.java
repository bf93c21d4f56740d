/*
 * Tests the attendance servlets for student Pedro in course 1-A, recreated before each test. A
 * record is matched by date, attended flag and student; the asistio field carries si or no, and
 * results are read back through Listas, which returns string rows.
 */
package com.solvivio.servlet.estudiante.asistencia;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.Listas;

import orm.Estudiante;

public class AsistenciaTest
{

    private Estudiante estudiante;

    @BeforeEach
    public void limpiar()
    {
        BaseDeDatos.limpiar();
        estudiante = BaseDeDatos.estudiante("Pedro", "222222222", BaseDeDatos.curso(1, "A"));
    }

    @Test
    public void registraYEliminaUnaAsistencia() throws Exception
    {
        Respuesta creada = enviar(new CrearAsistencia(), "fecha", "2026-03-02", "asistio", "no", "estudianteCrear", "222222222");
        assertEquals("AsistenciasServlet", creada.destino);
        assertNull(creada.atributos.get("errorCrear"));
        // Each row is the date as yyyy-MM-dd, then si or no.
        assertArrayEquals(new String[][]{{"2026-03-02", "no"}}, Listas.listaAsistencia(estudiante));
        // A second record for the same student and date is refused when it carries the same data.
        assertEquals("La asistencia ya existe", enviar(new CrearAsistencia(), "fecha", "2026-03-02", "asistio", "no", "estudianteCrear", "222222222").atributos.get("errorCrear"));

        // The flag is part of the match: si does not find the saved no.
        assertEquals("La asistencia no existe", enviar(new EliminarAsistencia(), "fecha", "2026-03-02", "asistio", "si", "estudianteEliminar", "222222222").atributos.get("errorEliminar"));
        Respuesta eliminada = enviar(new EliminarAsistencia(), "fecha", "2026-03-02", "asistio", "no", "estudianteEliminar", "222222222");
        assertEquals("AsistenciasServlet", eliminada.destino);
        assertNull(eliminada.atributos.get("errorEliminar"));
        // Listas returns an empty array, not null, when nothing is left.
        assertEquals(0, Listas.listaAsistencia(estudiante).length);
    }

    @Test
    public void muestraLosErrores() throws Exception
    {
        // A word such as ayer cannot be parsed as a date.
        assertEquals("La fecha ingresada es erronea", enviar(new CrearAsistencia(), "fecha", "ayer", "asistio", "si", "estudianteCrear", "222222222").atributos.get("errorCrear"));
        // 333333333 is not a student in this store.
        assertEquals("El estudiante no existe", enviar(new CrearAsistencia(), "fecha", "2026-03-02", "asistio", "si", "estudianteCrear", "333333333").atributos.get("errorCrear"));
    }

    @Test
    public void listaLaAsistenciaDelEstudianteSeleccionado() throws Exception
    {
        enviar(new CrearAsistencia(), "fecha", "2026-03-02", "asistio", "si", "estudianteCrear", "222222222");
        // Selects both course and student; the reply carries the same si or no rows that Listas
        // gives.
        Respuesta lista = enviar(new AsistenciasServlet(), "cursoSelected", "1-A", "estudianteSelected", "222222222");
        assertEquals("asistencias.jsp", lista.destino);
        assertArrayEquals(new String[][]{{"2026-03-02", "si"}}, (String[][]) lista.atributos.get("listaAsistencia"));
    }
}
