/*
 * Looks up school entities with JPQL, and consultar runs each query on its own EntityManager,
 * which is closed before the results are returned. Single-result methods take the first row
 * through primero and give null when nothing matches. Array methods go through arreglo and give
 * null, not an empty array, for no rows. A null argument makes consultar return an empty list, so
 * both kinds of method then yield null.
 */
package logica;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import orm.Actividad;
import orm.Anotacion;
import orm.Apoderado;
import orm.Asignatura;
import orm.Asistencia;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import orm.Profesor;

/**
 * Busquedas en la base de datos. Una busqueda con un argumento null no encuentra nada;
 * las que devuelven arreglos devuelven null cuando no hay resultados.
 */
public class Search
{

    /**
     * Ejecuta una consulta JPQL con parametros posicionales (?1, ?2, ...)
     */
    static <T> List<T> consultar(Class<T> clase, String jpql, Object... parametros)
    {
        // The null check comes before any connection is opened, so for example
        // buscarEstudiante(null) returns null without a database call. Primitive arguments such as
        // nivel or asistio are boxed and are never null.
        if (Arrays.asList(parametros).contains(null))
        {
            return Collections.emptyList();
        }
        EntityManager em = Conexion.abrir();
        try
        {
            TypedQuery<T> query = em.createQuery(jpql, clase);
            for (int i = 0; i < parametros.length; i++)
            {
                // Positional parameters are numbered from 1, so parametros[0] binds ?1 and
                // parametros[2] binds ?3.
                query.setParameter(i + 1, parametros[i]);
            }
            // The list is fetched here, before finally closes the EntityManager, and the entities
            // in it are detached from then on.
            return query.getResultList();
        }
        finally
        {
            em.close();
        }
    }

    private static <T> T primero(List<T> lista)
    {
        // When several rows match, the first one is returned. The name and rut queries have no
        // ORDER BY, so which row comes first is up to the database.
        return lista.isEmpty() ? null : lista.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] arreglo(List<T> lista, Class<T> clase)
    {
        // An empty list gives null. Otherwise the list is copied into an array of the given class,
        // which is created by reflection because Java cannot build a generic array directly.
        return lista.isEmpty() ? null : lista.toArray((T[]) Array.newInstance(clase, 0));
    }

    public static Colegio buscarColegio(String nombre)
    {
        return primero(consultar(Colegio.class, "SELECT c FROM Colegio c WHERE c.nombre = ?1", nombre));
    }

    public static Profesor buscarProfesor(String rut)
    {
        return primero(consultar(Profesor.class, "SELECT p FROM Profesor p WHERE p.rut = ?1", rut));
    }

    public static Apoderado buscarApoderado(String rut)
    {
        return primero(consultar(Apoderado.class, "SELECT a FROM Apoderado a WHERE a.rut = ?1", rut));
    }

    public static Estudiante buscarEstudiante(String rut)
    {
        return primero(consultar(Estudiante.class, "SELECT e FROM Estudiante e WHERE e.rut = ?1", rut));
    }

    public static Curso buscarCurso(int nivel, String letra)
    {
        return primero(consultar(Curso.class, "SELECT c FROM Curso c WHERE c.nivel = ?1 AND c.letra = ?2", nivel, letra));
    }

    public static Curso[] buscarCursos()
    {
        return arreglo(consultar(Curso.class, "SELECT c FROM Curso c ORDER BY c.nivel, c.letra"), Curso.class);
    }

    public static Estudiante[] buscarEstudiantes(Curso curso)
    {
        return arreglo(consultar(Estudiante.class, "SELECT e FROM Estudiante e WHERE e.curso_id_fk = ?1 ORDER BY e.nombre", curso), Estudiante.class);
    }

    public static Asignatura buscarAsignatura(String nombre, Curso curso)
    {
        return primero(consultar(Asignatura.class, "SELECT a FROM Asignatura a WHERE a.nombre = ?1 AND a.curso_id_fk = ?2", nombre, curso));
    }

    public static Asignatura[] buscarAsignaturas(Curso curso)
    {
        return arreglo(consultar(Asignatura.class, "SELECT a FROM Asignatura a WHERE a.curso_id_fk = ?1 ORDER BY a.nombre", curso), Asignatura.class);
    }

    public static Actividad buscarActividad(Asignatura asignatura, Date fecha, String tipo)
    {
        return primero(consultar(Actividad.class, "SELECT a FROM Actividad a WHERE a.asignatura_id_fk = ?1 AND a.fecha = ?2 AND a.tipo = ?3", asignatura, fecha, tipo));
    }

    public static Actividad[] buscarActividades(Asignatura asignatura)
    {
        return arreglo(consultar(Actividad.class, "SELECT a FROM Actividad a WHERE a.asignatura_id_fk = ?1 ORDER BY a.fecha", asignatura), Actividad.class);
    }

    public static Anotacion buscarAnotacion(Estudiante estudiante, Profesor profesor, String descripcion, boolean positiva)
    {
        return primero(consultar(Anotacion.class, "SELECT a FROM Anotacion a WHERE a.estudiante_id_fk = ?1 AND a.profesor_id_fk = ?2 AND a.descripcion = ?3 AND a.positiva = ?4", estudiante, profesor, descripcion, positiva));
    }

    public static Asistencia buscarAsistencia(Estudiante estudiante, Date fecha, boolean asistio)
    {
        return primero(consultar(Asistencia.class, "SELECT a FROM Asistencia a WHERE a.estudiante_id_fk = ?1 AND a.fecha = ?2 AND a.asistio = ?3", estudiante, fecha, asistio));
    }

    public static Nota[] buscarNotas(Estudiante estudiante)
    {
        return arreglo(consultar(Nota.class, "SELECT n FROM Nota n WHERE n.estudiante_id_fk = ?1", estudiante), Nota.class);
    }
}
