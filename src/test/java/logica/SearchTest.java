/*
 * Checks Search and Listas on an empty or nearly empty database, with null arguments, and with a
 * small seeded school.
 */
package logica;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import orm.Curso;

public class SearchTest
{

    @BeforeEach
    public void limpiar()
    {
        BaseDeDatos.limpiar();
    }

    @Test
    public void devuelveNullCuandoNoEncuentraNada()
    {
        // Lookups that find nothing return null rather than an empty array, unlike
        // listaAsignaturas below, which returns an empty one.
        assertNull(Search.buscarCursos());
        Curso curso = BaseDeDatos.curso(1, "A");
        assertNull(Search.buscarEstudiantes(curso));
        assertNull(Search.buscarAsignaturas(curso));
        assertNull(Search.buscarCurso(1, "B"));
        assertArrayEquals(new String[0], Listas.listaAsignaturas(curso));
    }

    @Test
    public void unArgumentoNullNoEncuentraNadaNiSeGuarda()
    {
        assertNull(Search.buscarActividad(null, new Date(), "Prueba"));
        assertNull(Search.buscarEstudiantes(null));
        assertNull(Listas.listaEstudiantes(null));
        assertNull(Listas.listaProfesores(null));
        // Creating a course with a null argument reports false and stores nothing, which the next
        // lookup confirms.
        assertFalse(ExNihilo.crearCurso(2, "A", null));
        assertNull(Search.buscarCurso(2, "A"));
    }

    @Test
    public void listaLosCursosYLosProfesoresDeUnCurso()
    {
        Curso curso = BaseDeDatos.curso(2, "B");
        BaseDeDatos.curso(1, "C");
        BaseDeDatos.asignatura("Arte", curso, BaseDeDatos.profesor("Rosa", "111111111"));
        BaseDeDatos.asignatura("Historia", curso, Search.buscarProfesor("111111111"));
        BaseDeDatos.profesor("Juan", "222222222");
        // Courses come back as "nivel-letra" and ordered 1-C before 2-B, though 2-B was created
        // first.
        assertArrayEquals(new String[]{"1-C", "2-B"}, Listas.listaCursos());
        // Rosa teaches both subjects of 2-B but appears once.
        assertArrayEquals(new String[]{"111111111"}, Listas.listaProfesores(curso));
        // The full list also counts Juan, who teaches no subject.
        assertEquals(2, Listas.listaProfesores().length);
    }
}
