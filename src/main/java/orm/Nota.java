/*
 * Persists one numeric grade of a student in a subject, with both links required and cascading on
 * delete. It is the only entity here with a setter, so its value can change after creation.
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
 * Nota de un estudiante en una asignatura
 */
@Entity
public class Nota
{

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Kept exactly as given, for example 5.41; the grade list shows 5.5, but the tests confirm the
     * stored value stays 5.41.
     */
    private double valor;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "estudiante_id_fk")
    private Estudiante estudiante_id_fk;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "asignatura_id_fk")
    private Asignatura asignatura_id_fk;

    public Nota()
    {
    }

    public Nota(double valor, Estudiante estudiante_id_fk, Asignatura asignatura_id_fk)
    {
        this.valor = valor;
        this.estudiante_id_fk = estudiante_id_fk;
        this.asignatura_id_fk = asignatura_id_fk;
    }

    public double getValor()
    {
        return valor;
    }

    public void setValor(double valor)
    {
        this.valor = valor;
    }

    public Asignatura getAsignatura_id_fk()
    {
        return asignatura_id_fk;
    }
}
