package logica;

import java.util.Arrays;
import java.util.List;

import orm.Curso;
import orm.Estudiante;

/**
 * Listas de texto para las paginas
 */
public class Listas
{

    /**
     * @return los cursos como "nivel-letra"
     */
    public static String[] listaCursos()
    {
        return Search.consultar(String.class, "SELECT CONCAT(c.nivel, '-', c.letra) FROM Curso c ORDER BY c.nivel, c.letra").toArray(new String[0]);
    }

    /**
     * @return los nombres de las asignaturas del curso
     */
    public static String[] listaAsignaturas(Curso curso)
    {
        return Search.consultar(String.class, "SELECT a.nombre FROM Asignatura a WHERE a.curso_id_fk = ?1 ORDER BY a.nombre", curso).toArray(new String[0]);
    }

    /**
     * @return los ruts de los profesores que dictan asignaturas en el curso, null sin curso
     */
    public static String[] listaProfesores(Curso curso)
    {
        if (curso == null)
        {
            return null;
        }
        return Search.consultar(String.class, "SELECT DISTINCT a.profesor_id_fk.rut FROM Asignatura a WHERE a.curso_id_fk = ?1", curso).toArray(new String[0]);
    }

    /**
     * @return todos los profesores como {rut, nombre}
     */
    public static String[][] listaProfesores()
    {
        return filas("SELECT p.rut, p.nombre FROM Profesor p ORDER BY p.nombre");
    }

    /**
     * @return todos los apoderados como {rut, nombre}
     */
    public static String[][] listaApoderados()
    {
        return filas("SELECT a.rut, a.nombre FROM Apoderado a ORDER BY a.nombre");
    }

    /**
     * @return los estudiantes del curso como {rut, nombre}, null sin curso
     */
    public static String[][] listaEstudiantes(Curso curso)
    {
        return curso == null ? null : filas("SELECT e.rut, e.nombre FROM Estudiante e WHERE e.curso_id_fk = ?1 ORDER BY e.nombre", curso);
    }

    /**
     * @return las anotaciones del estudiante como {descripcion, positiva o negativa, rut del profesor}, null sin estudiante
     */
    public static String[][] listaAnotaciones(Estudiante estudiante)
    {
        return estudiante == null ? null : filas("SELECT a.descripcion, CASE WHEN a.positiva = true THEN 'positiva' ELSE 'negativa' END, a.profesor_id_fk.rut"
                + " FROM Anotacion a WHERE a.estudiante_id_fk = ?1", estudiante);
    }

    /**
     * @return la asistencia del estudiante como {fecha yyyy-MM-dd, si o no}, null sin estudiante
     */
    public static String[][] listaAsistencia(Estudiante estudiante)
    {
        return estudiante == null ? null : filas("SELECT a.fecha, CASE WHEN a.asistio = true THEN 'si' ELSE 'no' END"
                + " FROM Asistencia a WHERE a.estudiante_id_fk = ?1 ORDER BY a.fecha", estudiante);
    }

    /**
     * Ejecuta una consulta de varias columnas y devuelve sus filas como texto (una fecha queda como yyyy-MM-dd)
     */
    private static String[][] filas(String jpql, Object... parametros)
    {
        List<Object[]> resultado = Search.consultar(Object[].class, jpql, parametros);
        String[][] lista = new String[resultado.size()][];
        for (int i = 0; i < lista.length; i++)
        {
            lista[i] = Arrays.stream(resultado.get(i)).map(String::valueOf).toArray(String[]::new);
        }
        return lista;
    }
}
