<?xml version="1.0" encoding="UTF-8"?>
<!-- Reporte como hoja de calculo XML (SpreadsheetML): una fila por elemento, con sus atributos en columnas -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns="urn:schemas-microsoft-com:office:spreadsheet"
                xmlns:ss="urn:schemas-microsoft-com:office:spreadsheet">
    <xsl:output method="xml" encoding="UTF-8"/>

    <xsl:template match="/reporte">
        <xsl:processing-instruction name="mso-application">progid="Excel.Sheet"</xsl:processing-instruction>
        <Workbook>
            <Worksheet ss:Name="Reporte">
                <Table>
                    <Row><Cell><Data ss:Type="String"><xsl:value-of select="@titulo"/></Data></Cell></Row>
                    <xsl:for-each select="descendant::*">
                        <Row>
                            <Cell><Data ss:Type="String"><xsl:value-of select="name()"/></Data></Cell>
                            <xsl:for-each select="@*">
                                <Cell><Data ss:Type="String"><xsl:value-of select="concat(name(), ': ', .)"/></Data></Cell>
                            </xsl:for-each>
                        </Row>
                    </xsl:for-each>
                </Table>
            </Worksheet>
        </Workbook>
    </xsl:template>
</xsl:stylesheet>
