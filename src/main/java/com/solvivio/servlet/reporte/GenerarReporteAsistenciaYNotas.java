/*
 * Builds a ReporteAsistenciaYNotas report for the student identified by rut plus verifier digit,
 * and streams it as a download in the format chosen by the button parameter. Missing parameters or
 * an unknown student set errorReporteAsistenciaYNotas and forward to ReporteServlet instead. On
 * success the body comes from a temporary file: the report text is written, its length sets
 * Content-Length and its bytes are copied in 1 KB chunks. The file is then deleted in a finally
 * block.
 */
package com.solvivio.servlet.reporte;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import logica.Search;
import logica.reportes.ReporteAsistenciaYNotas;

import orm.Estudiante;

/**
 * Servlet de reportes - reporte de asistencia y notas
 */
@WebServlet(name = "GenerarReporteAsistenciaYNotas", urlPatterns = {"/GenerarReporteAsistenciaYNotas"})
public class GenerarReporteAsistenciaYNotas extends HttpServlet
{

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        String generated = "";

        //valida el parametro
        String rut = request.getParameter("rut");
        String id = request.getParameter("id");
        Estudiante estudiante = null;
        // If either value is missing or empty, the same message about the rut is set and no lookup
        // is attempted.
        if (rut == null || rut.equals("") || id == null || id.equals(""))
        {
            request.setAttribute("errorReporteAsistenciaYNotas", "Debe ingresar un rut");
        }
        else
        {
            // The student is looked up by the rut with the verifier appended: "1000" and "9" give
            // "10009". A pair with no match ends in the "No hay estudiante" branch.
            estudiante = Search.buscarEstudiante(rut + id);
            if (estudiante != null)
            {
                String type = request.getParameter("button");

                //genera el reporte
                ReporteAsistenciaYNotas reporte = new ReporteAsistenciaYNotas(estudiante);
                // A null button maps to the empty string so the switch cannot throw. Any other
                // unknown value leaves generated empty, and the download then contains only a line
                // separator.
                switch (type == null ? "" : type)
                {
                    case "xml":
                        // Only the flag at this format's position is true, and the result is read
                        // back under the same format name.
                        generated = reporte.generar(new File("files/xslt"), true, false, false, false, false).get("xml");
                        break;
                    case "json":
                        generated = reporte.generar(new File("files/xslt"), false, true, false, false, false).get("json");
                        break;
                    case "html":
                        generated = reporte.generar(new File("files/xslt"), false, false, true, false, false).get("html");
                        break;
                    case "xlsx":
                        generated = reporte.generar(new File("files/xslt"), false, false, false, true, false).get("xlsx");
                        break;
                    case "docx":
                        generated = reporte.generar(new File("files/xslt"), false, false, false, false, true).get("docx");
                        break;
                    default:
                        break;
                }

                //genera el archivo
                File file = File.createTempFile("reporte", null);
                try
                {
                    // The stream is closed before file.length() is called, so the written text and
                    // its trailing line separator are both counted in Content-Length.
                    try (PrintStream ps = new PrintStream(file))
                    {
                        ps.println(generated);
                    }

                    //descarga el archivo
                    response.setContentType("application/octet-stream");
                    response.setContentLength((int) file.length());
                    // The extension is the raw button value, so button "xlsx" downloads as
                    // reporte.xlsx.
                    response.setHeader("Content-disposition", "attachment; filename=reporte." + type);
                    ServletOutputStream outputStream = response.getOutputStream();
                    try (FileInputStream in = new FileInputStream(file))
                    {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = in.read(buffer)) > 0)
                        {
                            outputStream.write(buffer, 0, length);
                        }
                    }
                    outputStream.flush();
                }
                finally
                {
                    file.delete();
                }
                //la respuesta ya se envio, no se puede reenviar
                return;
            }
            else
            {
                request.setAttribute("errorReporteAsistenciaYNotas", "No hay estudiante con ese rut");
            }
        }
        // Only the two error branches reach this forward, and each carries its error attribute to
        // ReporteServlet in the same request.
        request.getRequestDispatcher("ReporteServlet").forward(request, response);
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        processRequest(request, response);
    }

    @Override
    public String getServletInfo()
    {
        return "Short description";
    }

}
