/*
 * Persists a subject by name inside one course, taught by one teacher. Both links are required and
 * cascade on delete, so removing the course or the teacher row removes the subject too.
 */
package orm;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * Asignatura de un curso, dictada por un profesor
 */
@Entity
public class Asignatura
{

    @Id
    @GeneratedValue
    private Long id;

    private String nombre;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "curso_id_fk")
    private Curso curso_id_fk;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "profesor_id_fk")
    private Profesor profesor_id_fk;

    public Asignatura()
    {
    }

    public Asignatura(String nombre, Curso curso_id_fk, Profesor profesor_id_fk)
    {
        this.nombre = nombre;
        this.curso_id_fk = curso_id_fk;
        this.profesor_id_fk = profesor_id_fk;
    }

    public String getNombre()
    {
        return nombre;
    }

    /**
     * Returns the linked teacher entity; the tests read its rut to confirm which teacher the form
     * selected.
     */
    public Profesor getProfesor_id_fk()
    {
        return profesor_id_fk;
    }
}
