/*
 * Builds a ReporteApoderadosMasEstudiantes report in the format named by the button parameter and
 * sends it to the browser as a file download. The report text is written to a temporary file, and
 * the file's size sets Content-Length. Its bytes are then copied to the response in 1 KB chunks,
 * and the file is removed afterwards even if sending fails.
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

import logica.reportes.ReporteApoderadosMasEstudiantes;

/**
 * Servlet de reportes - reporte apoderado con mas pupilos
 */
@WebServlet(name = "GenerarReporteApoderadoMasPupilos", urlPatterns = {"/GenerarReporteApoderadoMasPupilos"})
public class GenerarReporteApoderadoMasPupilos extends HttpServlet
{

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        String generated = "";
        String type = request.getParameter("button");

        //genera el reporte
        ReporteApoderadosMasEstudiantes reporte = new ReporteApoderadosMasEstudiantes();
        // A null button is mapped to the empty string because switching on a null String throws
        // NullPointerException. An unknown or missing value falls to default and leaves generated
        // empty, so the download holds only a line separator.
        switch (type == null ? "" : type)
        {
            case "xml":
                // Each case sets only the flag at its own format's position among the five, and
                // reads the result back under that format's name.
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
            // The stream is closed before the file length is read, so the length counts everything
            // println wrote: the text plus a line separator, in the platform default charset.
            try (PrintStream ps = new PrintStream(file))
            {
                ps.println(generated);
            }

            //descarga el archivo
            response.setContentType("application/octet-stream");
            response.setContentLength((int) file.length());
            // The download name takes the button value as its extension; for example, button
            // "json" gives reporte.json.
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
            // This runs whether or not copying to the response fails, so temporary files do not
            // pile up.
            file.delete();
        }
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
