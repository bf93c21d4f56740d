/*
 * Checks the grade listing: one grade per subject is saved directly, then the servlet is asked for
 * course 1-A, subject Historia and student Pedro. The store is cleared inside the test because
 * there is no per-test setup.
 */
package com.solvivio.servlet.estudiante.nota;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.Search;

import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import orm.Profesor;

public class NotasTest
{

    @Test
    public void muestraLasNotasDeLaAsignaturaRedondeadasHaciaArriba() throws Exception
    {
        BaseDeDatos.limpiar();
        Curso curso = BaseDeDatos.curso(1, "A");
        Profesor profesor = BaseDeDatos.profesor("Rosa", "111111111");
        Estudiante estudiante = BaseDeDatos.estudiante("Pedro", "222222222", curso);
        BaseDeDatos.guardar(new Nota(5.41, estudiante, BaseDeDatos.asignatura("Historia", curso, profesor)));
        BaseDeDatos.guardar(new Nota(6.0, estudiante, BaseDeDatos.asignatura("Arte", curso, profesor)));

        Respuesta lista = enviar(new NotasServlet(), "cursoSelected", "1-A", "asignaturaSelected", "Historia", "estudianteSelected", "222222222");
        assertEquals("notas.jsp", lista.destino);
        List<?> notas = (List<?>) lista.atributos.get("listaNotas");
        // Only the Historia grade is listed; the Arte grade is filtered out.
        assertEquals(1, notas.size());
        // 5.41 rounds up to the next tenth, 5.5; the sum check below allows 1e-9 for
        // floating-point addition of 5.41 and 6.0.
        assertEquals(5.5, ((Nota) notas.get(0)).getValor());
        //el redondeo no cambia lo guardado
        assertEquals(11.41, Arrays.stream(Search.buscarNotas(estudiante)).mapToDouble(Nota::getValor).sum(), 1e-9);
    }
}
