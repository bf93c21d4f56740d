/*
 * Checks the three report servlets by seeding students, attendance and grades, then posting the
 * chosen format in the "button" parameter and inspecting the downloaded bytes. The xml, docx and
 * xlsx outputs are all parsed as XML documents, while html and json are searched as UTF-8 text.
 * Error cases are read from the request attributes or the forward target instead.
 */
package com.solvivio.servlet.reporte;

import static logica.BaseDeDatos.enviar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import logica.BaseDeDatos;
import logica.BaseDeDatos.Respuesta;
import logica.ExNihilo;

import orm.Asignatura;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;

public class ReporteTest
{

    /**
     * Course 1-A, rebuilt after the wipe before every test and shared by all the students that
     * test creates.
     */
    private Curso curso;

    @BeforeEach
    public void limpiar()
    {
        BaseDeDatos.limpiar();
        curso = BaseDeDatos.curso(1, "A");
    }

    private static Document xml(Respuesta respuesta) throws Exception
    {
        // Parses whatever the servlet wrote to the response stream and throws if it is not
        // well-formed XML, which the docx and xlsx checks rely on.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(respuesta.descarga.toByteArray()));
    }

    private static void asistencias(Estudiante estudiante, boolean... asistio) throws Exception
    {
        for (int dia = 0; dia < asistio.length; dia++)
        {
            // The day index becomes the last digit of the day, so each entry falls on its own
            // date; this holds for up to ten entries.
            ExNihilo.crearAsistencia(new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-1" + dia), asistio[dia], estudiante);
        }
    }

    @Test
    public void apoderadosConMasEstudiantesIncluyeLosEmpatados() throws Exception
    {
        //dos apoderados empatan con dos estudiantes y un tercero tiene uno
        Estudiante pedro = BaseDeDatos.estudiante("Pedro", "111111111", curso);
        ExNihilo.crearEstudiante("Eva", "444444444", curso, pedro.getApoderado_id_fk());
        Estudiante juan = BaseDeDatos.estudiante("Juan", "222222222", curso);
        ExNihilo.crearEstudiante("Luis", "333333333", curso, juan.getApoderado_id_fk());
        BaseDeDatos.estudiante("Sofia", "555555555", curso);

        // Pedro's guardian has Pedro and Eva and Juan's has Juan and Luis, two each, while Sofia's
        // has one; so the two tied guardians appear with four students between them.
        Document reporte = xml(enviar(new GenerarReporteApoderadoMasPupilos(), "button", "xml"));
        assertEquals(2, reporte.getElementsByTagName("apoderado").getLength());
        assertEquals(4, reporte.getElementsByTagName("estudiante").getLength());

        Respuesta html = enviar(new GenerarReporteApoderadoMasPupilos(), "button", "html");
        assertTrue(html.descarga.toString("UTF-8").contains("<h1>Apoderados con mas estudiantes</h1>"));
        assertFalse(html.descarga.toString("UTF-8").contains("Sofia"));
    }

    @Test
    public void asistenciaYNotasDeUnEstudiante() throws Exception
    {
        Estudiante estudiante = BaseDeDatos.estudiante("Pedro", "111111111", curso);
        asistencias(estudiante, true, false, true, true);
        Asignatura historia = BaseDeDatos.asignatura("Historia", curso, BaseDeDatos.profesor("Rosa", "222222222"));
        BaseDeDatos.guardar(new Nota(6.5, estudiante, historia));
        BaseDeDatos.guardar(new Nota(4.0, estudiante, historia));

        Respuesta respuesta = enviar(new GenerarReporteAsistenciaYNotas(), "rut", "11111111", "id", "1", "button", "json");
        // A null destination means the servlet only wrote the download and did not forward.
        assertNull(respuesta.destino);
        String json = respuesta.descarga.toString("UTF-8");
        // Three of four records are present, so 3 / 4 gives "75.0" over "4" records.
        assertTrue(json.contains("{\"elemento\": \"asistencia\", \"porcentaje\": \"75.0\", \"registros\": \"4\""), json);
        assertTrue(json.contains("{\"elemento\": \"asignatura\", \"nombre\": \"Historia\", \"contenido\": [{\"elemento\": \"nota\", \"valor\": \"6.5\"}, {\"elemento\": \"nota\", \"valor\": \"4.0\"}]}"), json);

        Document docx = xml(enviar(new GenerarReporteAsistenciaYNotas(), "rut", "11111111", "id", "1", "button", "docx"));
        assertEquals("w:wordDocument", docx.getDocumentElement().getNodeName());
        assertEquals("No hay estudiante con ese rut", enviar(new GenerarReporteAsistenciaYNotas(), "rut", "22222222", "id", "2", "button", "xml").atributos.get("errorReporteAsistenciaYNotas"));
        // With an empty rut and verifier the servlet forwards back to ReporteServlet instead of
        // producing a file.
        assertEquals("ReporteServlet", enviar(new GenerarReporteAsistenciaYNotas(), "rut", "", "id", "", "button", "xml").destino);
        assertEquals("reportes.jsp", enviar(new ReporteServlet()).destino);
    }

    @Test
    public void bajaAsistenciaSoloConLosQueAsistieronMenos() throws Exception
    {
        asistencias(BaseDeDatos.estudiante("Pedro", "111111111", curso), true, false);
        asistencias(BaseDeDatos.estudiante("Juan", "222222222", curso), true, true, true, false);
        BaseDeDatos.estudiante("Luis", "333333333", curso);

        // Pedro attends 1 of 2 days (50.0), Juan 3 of 4 (75.0) and Luis has no records.
        Document xlsx = xml(enviar(new GenerarReporteBajaAsistencia(), "porcentaje", "75", "button", "xlsx"));
        assertEquals("Workbook", xlsx.getDocumentElement().getNodeName());
        Document reporte = xml(enviar(new GenerarReporteBajaAsistencia(), "porcentaje", "75", "button", "xml"));
        // With 75 only Pedro is listed, so the threshold is strict: Juan at exactly 75.0 is left
        // out, and Luis without records is not listed either.
        assertEquals(1, reporte.getElementsByTagName("estudiante").getLength());
        assertEquals("50.0", reporte.getDocumentElement().getElementsByTagName("estudiante").item(0).getAttributes().getNamedItem("porcentaje").getNodeValue());
        // Raising the threshold to 76 brings in Juan, giving two students.
        assertEquals(2, xml(enviar(new GenerarReporteBajaAsistencia(), "porcentaje", "76", "button", "xml")).getElementsByTagName("estudiante").getLength());
        assertEquals("El porcentaje no es valido", enviar(new GenerarReporteBajaAsistencia(), "porcentaje", "-5", "button", "xml").atributos.get("errorReporteBajaAsistencia"));
    }
}
