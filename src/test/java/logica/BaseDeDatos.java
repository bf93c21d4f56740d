/*
 * Test support that resets and seeds the persisted school data and runs a servlet against Mockito
 * mocks in place of a container. The seeding helpers each persist one entity in its own
 * transaction and then read it back through Search, and enviar captures what the servlet leaves
 * behind in a Respuesta. Tests call limpiar first so each one starts from an empty database.
 */
package logica;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import orm.Apoderado;
import orm.Asignatura;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;
import orm.Profesor;

/**
 * Apoyo de las pruebas: limpia la base de datos en memoria, arma datos y llama a un servlet
 * como lo hace el contenedor
 */
public class BaseDeDatos
{

    /** Lo que un servlet dejo en la peticion: atributos, a donde reenvio y lo que descargo */
    public static class Respuesta
    {
        /**
         * Filled by the mocked setAttribute; a repeated name keeps the last value.
         */
        public final Map<String, Object> atributos = new HashMap<>();
        /**
         * Set by each getRequestDispatcher call, so it holds the last path asked for and stays
         * null if the servlet never forwards.
         */
        public String destino;
        public final ByteArrayOutputStream descarga = new ByteArrayOutputStream();
    }

    /** Borra todo: al eliminar el colegio la base de datos borra en cascada lo demas */
    public static void limpiar()
    {
        EntityManager em = Conexion.abrir();
        em.getTransaction().begin();
        em.createQuery("DELETE FROM Colegio").executeUpdate();
        em.getTransaction().commit();
        em.close();
    }

    public static void guardar(Object entidad)
    {
        // Each call opens its own EntityManager and commits at once, so the entity is stored
        // before the lookup that follows.
        EntityManager em = Conexion.abrir();
        em.getTransaction().begin();
        em.persist(entidad);
        em.getTransaction().commit();
        em.close();
    }

    public static Colegio colegio()
    {
        // Looked up by name so every helper shares one school, created only on the first call
        // after a wipe.
        if (Search.buscarColegio("Colegio San Francisco") == null)
        {
            guardar(new Colegio("Colegio San Francisco"));
        }
        return Search.buscarColegio("Colegio San Francisco");
    }

    public static Curso curso(int nivel, String letra)
    {
        guardar(new Curso(nivel, letra, colegio()));
        // Returns what Search finds after the save, not the object just built.
        return Search.buscarCurso(nivel, letra);
    }

    public static Profesor profesor(String nombre, String rut)
    {
        guardar(new Profesor(nombre, rut, colegio()));
        return Search.buscarProfesor(rut);
    }

    public static Asignatura asignatura(String nombre, Curso curso, Profesor profesor)
    {
        guardar(new Asignatura(nombre, curso, profesor));
        return Search.buscarAsignatura(nombre, curso);
    }

    /** Un estudiante con un apoderado nuevo, de rut "9" + el del estudiante */
    public static Estudiante estudiante(String nombre, String rut, Curso curso)
    {
        // For student rut "111111111" the guardian rut is "9111111111", so distinct student ruts
        // give distinct guardians.
        guardar(new Apoderado("Apoderado de " + nombre, "9" + rut, colegio()));
        guardar(new Estudiante(nombre, rut, curso, Search.buscarApoderado("9" + rut)));
        return Search.buscarEstudiante(rut);
    }

    /**
     * Llama al servlet con un POST de los parametros dados como pares nombre, valor
     */
    public static Respuesta enviar(HttpServlet servlet, String... parametros) throws Exception
    {
        Respuesta respuesta = new Respuesta();
        HttpServletRequest request = mock(HttpServletRequest.class);
        HttpServletResponse response = mock(HttpServletResponse.class);
        // With "POST" as the method, HttpServlet.service dispatches to doPost.
        when(request.getMethod()).thenReturn("POST");
        // Parameters come in name, value pairs, so the array length must be even; names not given
        // return null from the mock.
        for (int i = 0; i < parametros.length; i += 2)
        {
            when(request.getParameter(parametros[i])).thenReturn(parametros[i + 1]);
        }
        doAnswer(invocacion -> respuesta.atributos.put(invocacion.getArgument(0), invocacion.getArgument(1)))
                .when(request).setAttribute(anyString(), any());
        when(request.getRequestDispatcher(anyString())).thenAnswer(invocacion ->
        {
            respuesta.destino = invocacion.getArgument(0);
            // The returned dispatcher is a mock, so forwarding does nothing and no page is
            // rendered.
            return mock(RequestDispatcher.class);
        });
        // The same stream is returned on every call, and each byte written lands in descarga.
        when(response.getOutputStream()).thenReturn(new ServletOutputStream()
        {
            @Override
            public void write(int b)
            {
                respuesta.descarga.write(b);
            }

            @Override
            public boolean isReady()
            {
                return true;
            }

            @Override
            public void setWriteListener(WriteListener listener)
            {
            }
        });
        servlet.service(request, response);
        return respuesta;
    }
}
