package logica;

/**
 * Funciones de apoyo de la aplicacion
 */
public class Utilities
{

    /**
     * Valida un rut chileno con su codigo verificador (modulo 11)
     *
     * @param rut numero del rut, solo digitos
     * @param id codigo verificador, 0-9 o K
     * @return true si el codigo verificador corresponde al rut
     */
    public static boolean validarRut(String rut, String id)
    {
        if (rut == null || id == null || !rut.matches("[0-9]+") || !id.matches("[0-9kK]"))
        {
            return false;
        }
        int suma = 0;
        int factor = 2;
        for (int i = rut.length() - 1; i >= 0; i--)
        {
            suma += (rut.charAt(i) - '0') * factor;
            factor = factor == 7 ? 2 : factor + 1;
        }
        int resto = 11 - suma % 11;
        String verificador = resto == 11 ? "0" : resto == 10 ? "K" : String.valueOf(resto);
        return verificador.equalsIgnoreCase(id);
    }
}
