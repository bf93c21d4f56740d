/*
 * Persists a school, which teachers, guardians and courses all point to; it holds only a generated
 * id and a name.
 */
package orm;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Colegio del sistema
 */
@Entity
public class Colegio
{

    @Id
    @GeneratedValue
    private Long id;

    private String nombre;

    public Colegio()
    {
    }

    public Colegio(String nombre)
    {
        this.nombre = nombre;
    }
}
