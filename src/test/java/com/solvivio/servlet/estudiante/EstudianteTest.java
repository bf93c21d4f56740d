/*
 * Tests the student servlets with course 4-C and guardian Ana created before each test, the
 * guardian through its own creation servlet. Students are found by rut with check digit; the
 * guardian field takes a full rut and the course field a level-letter name.
 */
package com.solvivio.servlet.estudiante;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.Search;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

public class EstudianteTest
{

    @BeforeEach
    public void limpiar() throws Exception
    {
        BaseDeDatos.limpiar();
        BaseDeDatos.curso(4, "C");
        // Creates guardian 123456785, which the students below link to.
        enviar(new com.solvivio.servlet.apoderado.CrearApoderado(), "nombre", "Ana", "rut", "12345678", "id", "5");
    }

    @Test
    public void creaYEliminaUnEstudiante() throws Exception
    {
        Respuesta creado = enviar(new CrearEstudiante(), "nombre", "Pedro", "rut", "22222222", "id", "2", "apoderado", "123456785", "cursoCrear", "4-C");
        assertEquals("EstudiantesServlet", creado.destino);
        assertNull(creado.atributos.get("errorCrear"));
        // Follows the student to its guardian to confirm the link.
        assertEquals("Ana", Search.buscarEstudiante("222222222").getApoderado_id_fk().getNombre());
        assertEquals(1, Search.buscarEstudiantes(Search.buscarCurso(4, "C")).length);

        Respuesta eliminado = enviar(new EliminarEstudiante(), "rut", "22222222", "id", "2");
        assertEquals("EstudiantesServlet", eliminado.destino);
        assertNull(eliminado.atributos.get("errorEliminar"));
        assertNull(Search.buscarEstudiante("222222222"));
    }

    @Test
    public void muestraLosErrores() throws Exception
    {
        // The guardian's rut is refused for a student, so ruts are shared across every kind of
        // person.
        assertEquals("Ya esta utilizado el rut", enviar(new CrearEstudiante(), "nombre", "Pedro", "rut", "12345678", "id", "5", "apoderado", "123456785", "cursoCrear", "4-C").atributos.get("errorCrear"));
        // No guardian has rut 111111111 in this store.
        assertEquals("El apoderado no existe", enviar(new CrearEstudiante(), "nombre", "Pedro", "rut", "22222222", "id", "2", "apoderado", "111111111", "cursoCrear", "4-C").atributos.get("errorCrear"));
        // Only 4-C exists, so 5-C is rejected.
        assertEquals("El curso no existe", enviar(new CrearEstudiante(), "nombre", "Pedro", "rut", "22222222", "id", "2", "apoderado", "123456785", "cursoCrear", "5-C").atributos.get("errorCrear"));
        assertEquals("El estudiante no existe", enviar(new EliminarEstudiante(), "rut", "22222222", "id", "2").atributos.get("errorEliminar"));
    }

    @Test
    public void listaLosEstudiantesDelCurso() throws Exception
    {
        enviar(new CrearEstudiante(), "nombre", "Pedro", "rut", "22222222", "id", "2", "apoderado", "123456785", "cursoCrear", "4-C");
        Respuesta lista = enviar(new EstudiantesServlet(), "cursoSelected", "4-C");
        assertEquals("estudiantes.jsp", lista.destino);
        // Each student row is rut, then name.
        assertArrayEquals(new String[][]{{"222222222", "Pedro"}}, (String[][]) lista.atributos.get("listaEstudiante"));
        // Guardians come back in the same reply, as rut and name rows.
        assertArrayEquals(new String[][]{{"123456785", "Ana"}}, (String[][]) lista.atributos.get("listaApoderado"));
    }
}
