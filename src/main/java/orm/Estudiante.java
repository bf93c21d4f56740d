/*
 * Persists a student with name and rut, placed in one course and linked to one guardian, both
 * required. The course and guardian getters return the linked entities, which the tests walk to
 * read the guardian's name.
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
 * Estudiante de un curso, con su apoderado
 */
@Entity
public class Estudiante
{

    @Id
    @GeneratedValue
    private Long id;

    private String nombre;

    /**
     * Full rut with check digit, in the same form as guardians and teachers; the tests treat a rut
     * as taken if any of them uses it.
     */
    private String rut;

    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "curso_id_fk")
    private Curso curso_id_fk;

    /**
     * Cascading key: deleting the guardian row deletes every student linked to it, just as
     * deleting the course does.
     */
    @ManyToOne(optional = false)
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "apoderado_id_fk")
    private Apoderado apoderado_id_fk;

    public Estudiante()
    {
    }

    public Estudiante(String nombre, String rut, Curso curso_id_fk, Apoderado apoderado_id_fk)
    {
        this.nombre = nombre;
        this.rut = rut;
        this.curso_id_fk = curso_id_fk;
        this.apoderado_id_fk = apoderado_id_fk;
    }

    public String getNombre()
    {
        return nombre;
    }

    public String getRut()
    {
        return rut;
    }

    public Curso getCurso_id_fk()
    {
        return curso_id_fk;
    }

    public Apoderado getApoderado_id_fk()
    {
        return apoderado_id_fk;
    }
}
