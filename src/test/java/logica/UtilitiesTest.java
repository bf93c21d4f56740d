/*
 * Checks Utilities.validarRut, which takes the rut digits and the verifier separately.
 */
package logica;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class UtilitiesTest
{

    @Test
    public void validaElCodigoVerificador()
    {
        assertTrue(Utilities.validarRut("12345678", "5"));
        // The verifier "K" is accepted in either case.
        assertTrue(Utilities.validarRut("10000013", "K"));
        assertTrue(Utilities.validarRut("10000013", "k"));
        assertTrue(Utilities.validarRut("10000004", "0"));
        assertFalse(Utilities.validarRut("12345678", "6"));
        assertFalse(Utilities.validarRut("10000004", "K"));
    }

    @Test
    public void rechazaUnRutQueNoEsNumero()
    {
        // Dots, letters or a verifier longer than one character are all rejected.
        assertFalse(Utilities.validarRut("12.345.678", "5"));
        assertFalse(Utilities.validarRut("abc", "5"));
        assertFalse(Utilities.validarRut("12345678", "55"));
    }
}
