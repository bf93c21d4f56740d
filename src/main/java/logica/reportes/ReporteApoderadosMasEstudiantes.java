/*
 * Builds the report body listing the guardians who have the most students, ties included, each
 * with their students. It walks every course and that course's students through Search and groups
 * the students by the guardian's rut. It then finds the largest group size and writes one
 * apoderado element for each group of that size.
 */
package logica.reportes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import logica.Search;

import orm.Curso;
import orm.Estudiante;

/**
 * Reporte de los apoderados con mas estudiantes (todos los empatados), con sus estudiantes
 */
public class ReporteApoderadosMasEstudiantes extends Reporte
{

    public ReporteApoderadosMasEstudiantes()
    {
        super("Apoderados con mas estudiantes");
    }

    @Override
    protected void llenar(Element raiz)
    {
        //agrupa los estudiantes por el rut de su apoderado
        Map<String, List<Estudiante>> pupilos = new LinkedHashMap<>();
        Curso[] cursos = Search.buscarCursos();
        for (Curso curso : cursos == null ? new Curso[0] : cursos)
        {
            Estudiante[] estudiantes = Search.buscarEstudiantes(curso);
            for (Estudiante estudiante : estudiantes == null ? new Estudiante[0] : estudiantes)
            {
                // The LinkedHashMap, keyed by rut, keeps the order in which guardians first
                // appear: by course level and letter, then by student name.
                pupilos.computeIfAbsent(estudiante.getApoderado_id_fk().getRut(), rut -> new ArrayList<>()).add(estudiante);
            }
        }
        // With group sizes 2, 2 and 1 the maximum is 2, and the first two guardians are written
        // with estudiantes="2". With no students the map is empty, the maximum is 0 and nothing is
        // added.
        int maximo = pupilos.values().stream().mapToInt(List::size).max().orElse(0);
        for (List<Estudiante> estudiantes : pupilos.values())
        {
            if (estudiantes.size() == maximo)
            {
                Element apoderado = agregar(raiz, "apoderado", "nombre", estudiantes.get(0).getApoderado_id_fk().getNombre(),
                        "rut", estudiantes.get(0).getApoderado_id_fk().getRut(), "estudiantes", maximo);
                for (Estudiante estudiante : estudiantes)
                {
                    agregarEstudiante(apoderado, estudiante);
                }
            }
        }
    }
}
