/*
 * Builds the report body for one student: the student element, then an attendance element with the
 * record count, the percentage attended and one registro per record. After that comes a notas
 * element holding the student's grades, grouped by subject name.
 */
package logica.reportes;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

import logica.Listas;
import logica.Search;

import orm.Estudiante;
import orm.Nota;

/**
 * Reporte de la asistencia (registros y porcentaje asistido) y de las notas por asignatura de un estudiante
 */
public class ReporteAsistenciaYNotas extends Reporte
{

    /**
     * Must be non-null: llenar reads its name and course and queries its attendance when the
     * report is generated.
     */
    private final Estudiante estudiante;

    public ReporteAsistenciaYNotas(Estudiante estudiante)
    {
        super("Asistencia y notas");
        this.estudiante = estudiante;
    }

    @Override
    protected void llenar(Element raiz)
    {
        agregarEstudiante(raiz, estudiante);

        String[][] registros = Listas.listaAsistencia(estudiante);
        // The percentage is formatted with Locale.ROOT, so 2 of 3 records gives "66.7" with a dot
        // in every locale.
        Element asistencia = agregar(raiz, "asistencia", "registros", registros.length,
                "porcentaje", String.format(Locale.ROOT, "%.1f", porcentajeAsistido(registros)));
        for (String[] registro : registros)
        {
            agregar(asistencia, "registro", "fecha", registro[0], "asistio", registro[1]);
        }

        Element notas = agregar(raiz, "notas");
        Map<String, Element> asignaturas = new LinkedHashMap<>();
        Nota[] lista = Search.buscarNotas(estudiante);
        // buscarNotas returns null when the student has no grades, and the notas element is then
        // left empty.
        for (Nota nota : lista == null ? new Nota[0] : lista)
        {
            //agrupa las notas por asignatura
            Element asignatura = asignaturas.computeIfAbsent(nota.getAsignatura_id_fk().getNombre(),
                    nombre -> agregar(notas, "asignatura", "nombre", nombre));
            // A subject's element is created with its first grade, so subjects appear in the order
            // their first grade comes back. The grades query has no ORDER BY, so that order is up
            // to the database.
            agregar(asignatura, "nota", "valor", nota.getValor());
        }
    }
}
