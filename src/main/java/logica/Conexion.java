package logica;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Conexion unica a la base de datos; las propiedades del sistema
 * (por ejemplo javax.persistence.jdbc.url) reemplazan las de persistence.xml
 */
class Conexion
{

    private static final EntityManagerFactory FABRICA = Persistence.createEntityManagerFactory("colegio", System.getProperties());

    static EntityManager abrir()
    {
        return FABRICA.createEntityManager();
    }

    static Object identificador(Object entidad)
    {
        return FABRICA.getPersistenceUnitUtil().getIdentifier(entidad);
    }
}
