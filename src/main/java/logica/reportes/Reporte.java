package logica.reportes;

import java.io.File;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import orm.Estudiante;

/**
 * Parte comun de los reportes: arma el XML del reporte y lo transforma con una hoja XSLT
 * por formato (json.xsl, html.xsl, xlsx.xsl y docx.xsl en la carpeta dada)
 */
public abstract class Reporte
{

    private final String titulo;

    protected Reporte(String titulo)
    {
        this.titulo = titulo;
    }

    /**
     * Agrega los datos del reporte bajo la raiz
     */
    protected abstract void llenar(Element raiz);

    /**
     * Agrega un elemento hijo con sus atributos, dados como pares nombre, valor
     */
    protected static Element agregar(Element padre, String nombre, Object... atributos)
    {
        Element elemento = padre.getOwnerDocument().createElement(nombre);
        for (int i = 0; i < atributos.length; i += 2)
        {
            elemento.setAttribute((String) atributos[i], String.valueOf(atributos[i + 1]));
        }
        padre.appendChild(elemento);
        return elemento;
    }

    /**
     * Agrega los datos de un estudiante con su curso
     */
    protected static Element agregarEstudiante(Element padre, Estudiante estudiante)
    {
        return agregar(padre, "estudiante", "nombre", estudiante.getNombre(), "rut", estudiante.getRut(),
                "curso", estudiante.getCurso_id_fk().getNivel() + "-" + estudiante.getCurso_id_fk().getLetra());
    }

    /**
     * @param registros filas {fecha, si o no} de Listas.listaAsistencia
     * @return el porcentaje de registros asistidos, 0 sin registros
     */
    protected static double porcentajeAsistido(String[][] registros)
    {
        long asistidos = Arrays.stream(registros).filter(registro -> registro[1].equals("si")).count();
        return registros.length == 0 ? 0 : 100.0 * asistidos / registros.length;
    }

    /**
     * Genera el reporte en los formatos pedidos
     *
     * @param xslt carpeta de las hojas XSLT
     * @return el texto de cada formato pedido, bajo "xml", "json", "html", "xlsx" y "docx"
     */
    public Map<String, String> generar(File xslt, boolean xml, boolean json, boolean html, boolean xlsx, boolean docx)
    {
        try
        {
            Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element raiz = documento.createElement("reporte");
            raiz.setAttribute("titulo", titulo);
            documento.appendChild(raiz);
            llenar(raiz);

            TransformerFactory fabrica = TransformerFactory.newInstance();
            Map<String, String> generado = new HashMap<>();
            if (xml)
            {
                generado.put("xml", transformar(fabrica.newTransformer(), documento));
            }
            String[] formatos = {"json", "html", "xlsx", "docx"};
            boolean[] pedidos = {json, html, xlsx, docx};
            for (int i = 0; i < formatos.length; i++)
            {
                if (pedidos[i])
                {
                    Transformer hoja = fabrica.newTransformer(new StreamSource(new File(xslt, formatos[i] + ".xsl")));
                    generado.put(formatos[i], transformar(hoja, documento));
                }
            }
            return generado;
        }
        catch (ParserConfigurationException | TransformerException ex)
        {
            throw new IllegalStateException("No se pudo generar el reporte", ex);
        }
    }

    private static String transformar(Transformer transformer, Document documento) throws TransformerException
    {
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter texto = new StringWriter();
        transformer.transform(new DOMSource(documento), new StreamResult(texto));
        return texto.toString();
    }
}
