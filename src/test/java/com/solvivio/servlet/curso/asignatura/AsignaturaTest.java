/*
 * Tests the subject servlets against course 2-A and teacher Rosa, both recreated before each test
 * after the store is cleared. Subjects are addressed by name plus course, and the teacher field
 * takes the full rut with its check digit.
 */
package com.solvivio.servlet.curso.asignatura;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.Search;

import orm.Curso;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

public class AsignaturaTest
{

    /**
     * Course 2-A from setup, reused for Search lookups.
     */
    private Curso curso;

    @BeforeEach
    public void limpiar()
    {
        BaseDeDatos.limpiar();
        curso = BaseDeDatos.curso(2, "A");
        BaseDeDatos.profesor("Rosa", "111111111");
    }

    @Test
    public void creaYEliminaUnaAsignatura() throws Exception
    {
        Respuesta creada = enviar(new CrearAsignatura(), "nombre", "Historia", "curso", "2-A", "profesor", "111111111");
        assertEquals("AsignaturaServlet", creada.destino);
        assertNull(creada.atributos.get("errorCrear"));
        // Walks from the saved subject to its teacher to confirm that the rut field picked the
        // right one.
        assertEquals("111111111", Search.buscarAsignatura("Historia", curso).getProfesor_id_fk().getRut());

        Respuesta eliminada = enviar(new EliminarAsignatura(), "nombre", "Historia", "curso", "2-A");
        assertEquals("AsignaturaServlet", eliminada.destino);
        assertNull(eliminada.atributos.get("errorEliminar"));
        // Null once the course has no subjects left.
        assertNull(Search.buscarAsignaturas(curso));
    }

    @Test
    public void muestraLosErrores() throws Exception
    {
        enviar(new CrearAsignatura(), "nombre", "Historia", "curso", "2-A", "profesor", "111111111");
        assertEquals("La asignatura ya existe", enviar(new CrearAsignatura(), "nombre", "Historia", "curso", "2-A", "profesor", "111111111").atributos.get("errorCrear"));
        // Unknown teacher rut; the expected message ends with a period.
        assertEquals("No existe el profesor.", enviar(new CrearAsignatura(), "nombre", "Arte", "curso", "2-A", "profesor", "222222222").atributos.get("errorCrear"));
        assertEquals("No existe la asignatura", enviar(new EliminarAsignatura(), "nombre", "Arte", "curso", "2-A").atributos.get("errorEliminar"));
    }

    @Test
    public void listaLasAsignaturasDelCursoSeleccionado() throws Exception
    {
        // Arte sits in a second course, 1-A, so the listing for 2-A must filter by course.
        BaseDeDatos.asignatura("Arte", BaseDeDatos.curso(1, "A"), Search.buscarProfesor("111111111"));
        enviar(new CrearAsignatura(), "nombre", "Historia", "curso", "2-A", "profesor", "111111111");
        Respuesta lista = enviar(new AsignaturaServlet(), "cursoSelected", "2-A");
        assertEquals("asignaturas.jsp", lista.destino);
        assertArrayEquals(new String[]{"Historia"}, (String[]) lista.atributos.get("listaAsignatura"));
        // Teachers are listed as rut and name rows.
        assertArrayEquals(new String[][]{{"111111111", "Rosa"}}, (String[][]) lista.atributos.get("listaProfesor"));
        // Without cursoSelected the servlet lists Arte, the subject of course 1-A, not those of
        // 2-A.
        assertArrayEquals(new String[]{"Arte"}, (String[]) enviar(new AsignaturaServlet()).atributos.get("listaAsignatura"));
    }
}
