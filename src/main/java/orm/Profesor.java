/*
 * Persists a teacher with name and rut, attached to one school by a required foreign key that
 * cascades on delete. Subjects and annotations point here, so removing a teacher row also removes
 * them through their own cascades.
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
 * Profesor del colegio
 */
@Entity
public class Profesor
{

    @Id
    @GeneratedValue
    private Long id;

    private String nombre;

    private String rut;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "colegio_id_fk")
    private Colegio colegio_id_fk;

    public Profesor()
    {
    }

    public Profesor(String nombre, String rut, Colegio colegio_id_fk)
    {
        this.nombre = nombre;
        this.rut = rut;
        this.colegio_id_fk = colegio_id_fk;
    }

    public String getNombre()
    {
        return nombre;
    }

    public String getRut()
    {
        return rut;
    }
}
