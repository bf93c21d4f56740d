/*
 * Creates and deletes school records through JPA, and each call runs in its own short transaction
 * on a new EntityManager from Conexion. The crear methods build an entity and pass it to guardar
 * together with the arguments that must not be null. The eliminar methods pass the entity to
 * eliminar, which looks it up again by identifier before removing it. Both paths end in
 * transaccion, which rolls back and turns any runtime failure into false.
 */
package logica;

import java.util.Arrays;
import java.util.Date;
import java.util.function.Consumer;

import javax.persistence.EntityManager;

import orm.Actividad;
import orm.Anotacion;
import orm.Apoderado;
import orm.Asignatura;
import orm.Asistencia;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;
import orm.Profesor;

/**
 * Crea y elimina registros. Cada funcion devuelve true si se escribio o elimino el registro,
 * false si al crear falta un argumento o si algo falla. Al eliminar, la base de datos elimina en cascada
 * lo que depende del registro.
 */
public class ExNihilo
{

    /**
     * Guarda una entidad nueva si no falta ninguno de sus datos
     */
    private static boolean guardar(Object entidad, Object... datos)
    {
        // The null check runs first and short-circuits, so a missing argument returns false
        // without opening a connection. Primitive arguments such as a course level are never
        // passed here, because they cannot be null.
        return !Arrays.asList(datos).contains(null) && transaccion(em -> em.persist(entidad));
    }

    private static boolean eliminar(Object entidad)
    {
        // Entities returned by Search come from an EntityManager that is already closed, so they
        // are detached and remove would reject them. find loads a managed copy by identifier
        // instead. If the record no longer exists, find returns null, remove throws, and the
        // result is false.
        return transaccion(em -> em.remove(em.find(entidad.getClass(), Conexion.identificador(entidad))));
    }

    /**
     * Ejecuta la operacion en una transaccion; si algo falla la deshace
     *
     * @return true si se confirmo la transaccion
     */
    private static boolean transaccion(Consumer<EntityManager> operacion)
    {
        EntityManager em = Conexion.abrir();
        try
        {
            // Only RuntimeException is caught. Persistence errors from persist, remove or commit
            // are of that kind, so any of them becomes false.
            em.getTransaction().begin();
            operacion.accept(em);
            em.getTransaction().commit();
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
        finally
        {
            // If begin, the operation or commit fails, the transaction may still be active, so it
            // is rolled back before closing. After a successful commit it is no longer active and
            // nothing is undone.
            if (em.getTransaction().isActive())
            {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    public static boolean crearColegio(String nombre)
    {
        return guardar(new Colegio(nombre), nombre);
    }

    public static boolean crearProfesor(Colegio colegio, String nombre, String rut)
    {
        return guardar(new Profesor(nombre, rut, colegio), colegio, nombre, rut);
    }

    public static boolean crearApoderado(Colegio colegio, String nombre, String rut)
    {
        return guardar(new Apoderado(nombre, rut, colegio), colegio, nombre, rut);
    }

    public static boolean crearCurso(int nivel, String letra, Colegio colegio)
    {
        // nivel is an int and is not among the checked values, so only a null letter or school
        // makes this return false before saving.
        return guardar(new Curso(nivel, letra, colegio), letra, colegio);
    }

    public static boolean crearAsignatura(String nombre, Curso curso, Profesor profesor)
    {
        return guardar(new Asignatura(nombre, curso, profesor), nombre, curso, profesor);
    }

    public static boolean crearActividad(Date fecha, String tipo, Asignatura asignatura)
    {
        return guardar(new Actividad(fecha, tipo, asignatura), fecha, tipo, asignatura);
    }

    public static boolean crearEstudiante(String nombre, String rut, Curso curso, Apoderado apoderado)
    {
        return guardar(new Estudiante(nombre, rut, curso, apoderado), nombre, rut, curso, apoderado);
    }

    public static boolean crearAnotacion(boolean positiva, String descripcion, Estudiante estudiante, Profesor profesor)
    {
        return guardar(new Anotacion(positiva, descripcion, estudiante, profesor), descripcion, estudiante, profesor);
    }

    public static boolean crearAsistencia(Date fecha, boolean asistio, Estudiante estudiante)
    {
        return guardar(new Asistencia(fecha, asistio, estudiante), fecha, estudiante);
    }

    public static boolean eliminarProfesor(Profesor profesor)
    {
        return eliminar(profesor);
    }

    public static boolean eliminarApoderado(Apoderado apoderado)
    {
        return eliminar(apoderado);
    }

    public static boolean eliminarCurso(Curso curso)
    {
        return eliminar(curso);
    }

    public static boolean eliminarAsignatura(Asignatura asignatura)
    {
        return eliminar(asignatura);
    }

    public static boolean eliminarActividad(Actividad actividad)
    {
        return eliminar(actividad);
    }

    public static boolean eliminarEstudiante(Estudiante estudiante)
    {
        return eliminar(estudiante);
    }

    public static boolean eliminarAnotacion(Anotacion anotacion)
    {
        return eliminar(anotacion);
    }

    public static boolean eliminarAsistencia(Asistencia asistencia)
    {
        return eliminar(asistencia);
    }
}
