/*
 * Builds the report body of students whose share of attended records is below a threshold
 * percentage. It walks every course and its students and writes an estudiante element with the
 * rounded percentage for each student who qualifies.
 */
package logica.reportes;

import java.util.Locale;

import org.w3c.dom.Element;

import logica.Listas;
import logica.Search;

import orm.Curso;
import orm.Estudiante;

/**
 * Reporte de los estudiantes que asistieron a menos del porcentaje dado de sus registros de asistencia
 */
public class ReporteAsistenciaBajo extends Reporte
{

    /**
     * Threshold in percent, compared against values from 0 to 100; a student is listed only when
     * strictly below it.
     */
    private final int porcentaje;

    public ReporteAsistenciaBajo(int porcentaje)
    {
        super("Estudiantes con asistencia bajo " + porcentaje + "%");
        this.porcentaje = porcentaje;
    }

    @Override
    protected void llenar(Element raiz)
    {
        Curso[] cursos = Search.buscarCursos();
        for (Curso curso : cursos == null ? new Curso[0] : cursos)
        {
            Estudiante[] estudiantes = Search.buscarEstudiantes(curso);
            for (Estudiante estudiante : estudiantes == null ? new Estudiante[0] : estudiantes)
            {
                String[][] registros = Listas.listaAsistencia(estudiante);
                double asistido = porcentajeAsistido(registros);
                //sin registros no hay porcentaje de asistencia
                if (registros.length > 0 && asistido < porcentaje)
                {
                    // Locale.ROOT keeps a dot as the decimal separator. A student who attended 3
                    // of 4 records gets 75.0, written as "75.0", and is included when the
                    // threshold is 80.
                    agregarEstudiante(raiz, estudiante).setAttribute("porcentaje", String.format(Locale.ROOT, "%.1f", asistido));
                }
            }
        }
    }
}
