/*
 * Tests the activity servlets on subject Historia of course 2-A, rebuilt before each test.
 * Activities are matched by yyyy-MM-dd date, type, course and subject; the create and delete forms
 * use different field names for course and subject.
 */
package com.solvivio.servlet.curso.asignatura.actividad;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.Search;

import orm.Actividad;
import orm.Asignatura;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

public class ActividadTest
{

    private Asignatura asignatura;

    @BeforeEach
    public void limpiar()
    {
        BaseDeDatos.limpiar();
        // Setup chains course, teacher and subject, since a subject needs both.
        asignatura = BaseDeDatos.asignatura("Historia", BaseDeDatos.curso(2, "A"), BaseDeDatos.profesor("Rosa", "111111111"));
    }

    @Test
    public void creaYEliminaUnaActividad() throws Exception
    {
        Respuesta creada = enviar(new CrearActividad(), "fecha", "2026-03-02", "tipo", "Prueba", "cursoCrear", "2-A", "asignaturaCrear", "Historia");
        assertEquals("ActividadServlet", creada.destino);
        assertNull(creada.atributos.get("errorCrear"));
        Actividad[] actividades = Search.buscarActividades(asignatura);
        // Date and type are read back through the getters, with the date formatted in the same
        // yyyy-MM-dd pattern the form uses.
        assertEquals("2026-03-02 Prueba", new SimpleDateFormat("yyyy-MM-dd").format(actividades[0].getFecha()) + " " + actividades[0].getTipo());

        Respuesta eliminada = enviar(new EliminarActividad(), "fecha", "2026-03-02", "tipo", "Prueba", "cursoEliminar", "2-A", "asignaturaEliminar", "Historia");
        assertEquals("ActividadServlet", eliminada.destino);
        assertNull(eliminada.atributos.get("errorEliminar"));
        // Null once the subject has no activities.
        assertNull(Search.buscarActividades(asignatura));
    }

    @Test
    public void muestraLosErrores() throws Exception
    {
        // No course or subject is sent, yet the date error is reported, so the date is checked
        // first.
        assertEquals("La fecha es erronea", enviar(new CrearActividad(), "fecha", "02/03/2026", "tipo", "Prueba").atributos.get("errorCrear"));
        assertEquals("La asignatura no existe", enviar(new CrearActividad(), "fecha", "2026-03-02", "tipo", "Prueba", "cursoCrear", "2-A", "asignaturaCrear", "Arte").atributos.get("errorCrear"));
        // Deleting from a subject that does not exist reports a missing activity, not a missing
        // subject.
        assertEquals("La actividad no existe", enviar(new EliminarActividad(), "fecha", "2026-03-02", "tipo", "Prueba", "cursoEliminar", "2-A", "asignaturaEliminar", "Arte").atributos.get("errorEliminar"));
    }

    @Test
    public void listaLasActividadesDeLaAsignatura() throws Exception
    {
        enviar(new CrearActividad(), "fecha", "2026-03-02", "tipo", "Prueba", "cursoCrear", "2-A", "asignaturaCrear", "Historia");
        Respuesta lista = enviar(new ActividadServlet(), "cursoSelected", "2-A", "asignaturaSelected", "Historia");
        assertEquals("actividades.jsp", lista.destino);
        // Names of the subjects of course 2-A, returned alongside the activities.
        assertArrayEquals(new String[]{"Historia"}, (String[]) lista.atributos.get("asignaturas"));
        // Activities come back as entities, not as string rows.
        assertEquals("Prueba", ((Actividad[]) lista.atributos.get("actividades"))[0].getTipo());
    }
}
