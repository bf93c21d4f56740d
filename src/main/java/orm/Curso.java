/*
 * Persists a course made of a level number and a letter within one school; forms and tests name it
 * level-letter, such as 1-A. Deleting the school cascades to its courses.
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
 * Curso del colegio, como nivel-letra
 */
@Entity
public class Curso
{

    @Id
    @GeneratedValue
    private Long id;

    /**
     * The creation form accepts only 1 to 8 here, as the tests check.
     */
    private int nivel;

    /**
     * Saved in upper case by the creation form: b arrives as B.
     */
    private String letra;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "colegio_id_fk")
    private Colegio colegio_id_fk;

    public Curso()
    {
    }

    public Curso(int nivel, String letra, Colegio colegio_id_fk)
    {
        this.nivel = nivel;
        this.letra = letra;
        this.colegio_id_fk = colegio_id_fk;
    }

    public int getNivel()
    {
        return nivel;
    }

    public String getLetra()
    {
        return letra;
    }
}
