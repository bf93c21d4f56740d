/*
 * Maps one dated activity of a subject, such as a test, to a table row through JPA. The
 * no-argument constructor serves the persistence provider; the other builds a new, unsaved
 * activity whose id is generated when it is saved.
 */
package orm;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * Actividad de una asignatura
 */
@Entity
public class Actividad
{

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Only the calendar date is stored; the DATE mapping drops any time of day held in the Date.
     */
    @Temporal(TemporalType.DATE)
    private Date fecha;

    private String tipo;

    /**
     * Required link whose database foreign key cascades, so deleting the subject row deletes its
     * activities.
     */
    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "asignatura_id_fk")
    private Asignatura asignatura_id_fk;

    public Actividad()
    {
    }

    public Actividad(Date fecha, String tipo, Asignatura asignatura_id_fk)
    {
        this.fecha = fecha;
        this.tipo = tipo;
        this.asignatura_id_fk = asignatura_id_fk;
    }

    public Date getFecha()
    {
        return fecha;
    }

    public String getTipo()
    {
        return tipo;
    }
}
