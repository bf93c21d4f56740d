/*
 * Persists a positive or negative annotation that a teacher writes about a student, tied to both
 * by required foreign keys. It exposes no getters, only constructors.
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
 * Anotacion positiva o negativa de un profesor a un estudiante
 */
@Entity
public class Anotacion
{

    @Id
    @GeneratedValue
    private Long id;

    /**
     * True for a positive annotation, false for a negative one; the tests send positiva or
     * negativa in the form and expect it mapped here.
     */
    private boolean positiva;

    private String descripcion;

    /**
     * Deleting either the student row or the teacher row removes the annotation through its
     * cascading foreign key.
     */
    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "estudiante_id_fk")
    private Estudiante estudiante_id_fk;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "profesor_id_fk")
    private Profesor profesor_id_fk;

    public Anotacion()
    {
    }

    public Anotacion(boolean positiva, String descripcion, Estudiante estudiante_id_fk, Profesor profesor_id_fk)
    {
        this.positiva = positiva;
        this.descripcion = descripcion;
        this.estudiante_id_fk = estudiante_id_fk;
        this.profesor_id_fk = profesor_id_fk;
    }
}
