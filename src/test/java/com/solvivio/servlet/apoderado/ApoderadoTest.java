/*
 * Drives the guardian servlets through BaseDeDatos.enviar, which returns a Respuesta carrying a
 * destination and an attribute map, and checks the store through Search. Each test starts from a
 * cleared store, creates or deletes through the servlets, and then checks both the reply and what
 * was saved. The forms split the rut from its check digit (id), while Search takes the two joined.
 */
package com.solvivio.servlet.apoderado;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.Search;

import orm.Curso;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

public class ApoderadoTest
{

    @BeforeEach
    public void limpiar()
    {
        // Runs before every test, so rows left by earlier tests cannot make a rut a duplicate.
        BaseDeDatos.limpiar();
    }

    @Test
    public void creaYEliminaUnApoderado() throws Exception
    {
        Respuesta creado = enviar(new CrearApoderado(), "nombre", "Ana", "rut", "12345678", "id", "5");
        assertEquals("ApoderadosServlet", creado.destino);
        assertNull(creado.atributos.get("errorCrear"));
        assertEquals("Ana", Search.buscarApoderado("123456785").getNombre());
        // After a guardian is created, this school must exist, since each guardian needs one.
        assertNotNull(Search.buscarColegio("Colegio San Francisco"));

        Respuesta eliminado = enviar(new EliminarApoderado(), "rut", "12345678", "id", "5");
        assertEquals("ApoderadosServlet", eliminado.destino);
        assertNull(eliminado.atributos.get("errorEliminar"));
        assertNull(Search.buscarApoderado("123456785"));
    }

    @Test
    public void muestraElErrorDeCadaCampo() throws Exception
    {
        assertEquals("Debe ingresar un nombre", enviar(new CrearApoderado(), "nombre", "", "rut", "12345678", "id", "5").atributos.get("errorCrear"));
        // The same rut with check digit 4 instead of 5 is rejected, so the digit is validated, not
        // just appended.
        assertEquals("El rut no es valido", enviar(new CrearApoderado(), "nombre", "Ana", "rut", "12345678", "id", "4").atributos.get("errorCrear"));
        assertEquals("No existe el apoderado", enviar(new EliminarApoderado(), "rut", "12345678", "id", "5").atributos.get("errorEliminar"));
    }

    @Test
    public void noCreaUnRutQueYaUsaOtraPersona() throws Exception
    {
        Curso curso = BaseDeDatos.curso(1, "A");
        BaseDeDatos.estudiante("Pedro", "123456785", curso);
        BaseDeDatos.profesor("Rosa", "111111111");

        // Ruts are unique across people: a student's 123456785 and a teacher's 111111111 both
        // block a new guardian.
        assertEquals("Ya hay alguien con ese rut", enviar(new CrearApoderado(), "nombre", "Ana", "rut", "12345678", "id", "5").atributos.get("errorCrear"));
        assertEquals("Ya hay alguien con ese rut", enviar(new CrearApoderado(), "nombre", "Ana", "rut", "11111111", "id", "1").atributos.get("errorCrear"));
        assertNull(Search.buscarApoderado("123456785"));
    }

    @Test
    public void listaLosApoderados() throws Exception
    {
        enviar(new CrearApoderado(), "nombre", "Ana", "rut", "12345678", "id", "5");
        Respuesta lista = enviar(new ApoderadosServlet());
        assertEquals("apoderados.jsp", lista.destino);
        // Each row is rut, then name.
        assertArrayEquals(new String[][]{{"123456785", "Ana"}}, (String[][]) lista.atributos.get("listaApoderado"));
    }
}
