/*
 * Drives the professor servlets through BaseDeDatos.enviar against a database wiped before each
 * test, then checks both the forwarded page and the stored rows read back through Search.
 */
package com.solvivio.servlet.profesor;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.Search;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

public class ProfesorTest
{

    @BeforeEach
    public void limpiar()
    {
        BaseDeDatos.limpiar();
    }

    @Test
    public void creaYEliminaUnProfesor() throws Exception
    {
        // Rut and verifier travel as separate parameters, yet the stored rut is their
        // concatenation with the lowercase "k" kept, which is why the lookup below uses
        // "10000013k".
        Respuesta creado = enviar(new CrearProfesor(), "nombre", "Rosa", "rut", "10000013", "id", "k");
        assertEquals("ProfesoresServlet", creado.destino);
        assertNull(creado.atributos.get("errorCrear"));
        assertEquals("Rosa", Search.buscarProfesor("10000013k").getNombre());

        Respuesta eliminado = enviar(new EliminarProfesor(), "rut", "10000013", "id", "k");
        assertEquals("ProfesoresServlet", eliminado.destino);
        assertNull(eliminado.atributos.get("errorEliminar"));
        assertNull(Search.buscarProfesor("10000013k"));
    }

    @Test
    public void noCreaUnRutRepetido() throws Exception
    {
        enviar(new CrearProfesor(), "nombre", "Rosa", "rut", "11111111", "id", "1");
        assertEquals("Ya hay alguien con ese rut", enviar(new CrearProfesor(), "nombre", "Rosa", "rut", "11111111", "id", "1").atributos.get("errorCrear"));
        // The empty verifier gets its own message even though this rut is already taken, so that
        // check wins over the duplicate check.
        assertEquals("Debe ingresar el codigo verificador", enviar(new CrearProfesor(), "nombre", "Rosa", "rut", "11111111", "id", "").atributos.get("errorCrear"));
        assertEquals("No existe el profesor", enviar(new EliminarProfesor(), "rut", "22222222", "id", "2").atributos.get("errorEliminar"));
    }

    @Test
    public void listaLosProfesores() throws Exception
    {
        enviar(new CrearProfesor(), "nombre", "Rosa", "rut", "11111111", "id", "1");
        Respuesta lista = enviar(new ProfesoresServlet());
        assertEquals("profesores.jsp", lista.destino);
        // Each row holds the concatenated rut, here "11111111" plus "1", followed by the name.
        assertArrayEquals(new String[][]{{"111111111", "Rosa"}}, (String[][]) lista.atributos.get("listaProfesor"));
    }
}
