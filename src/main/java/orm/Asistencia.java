/*
 * Persists whether one student attended on one date. The student link is required and cascades, so
 * deleting the student deletes these records; the class has no getters.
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
 * Registro de asistencia de un estudiante en una fecha
 */
@Entity
public class Asistencia
{

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Stored as a plain date, so two records on the same day carry the same value whatever their
     * time.
     */
    @Temporal(TemporalType.DATE)
    private Date fecha;

    /**
     * Shown as si or no in the lists the tests check.
     */
    private boolean asistio;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "estudiante_id_fk")
    private Estudiante estudiante_id_fk;

    public Asistencia()
    {
    }

    public Asistencia(Date fecha, boolean asistio, Estudiante estudiante_id_fk)
    {
        this.fecha = fecha;
        this.asistio = asistio;
        this.estudiante_id_fk = estudiante_id_fk;
    }
}
