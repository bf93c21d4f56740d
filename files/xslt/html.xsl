<?xml version="1.0" encoding="UTF-8"?>
<!-- Reporte como pagina HTML: cada elemento es un punto de lista con sus atributos -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html" encoding="UTF-8"/>

    <xsl:template match="/reporte">
        <html>
            <head>
                <meta charset="UTF-8"/>
                <title><xsl:value-of select="@titulo"/></title>
            </head>
            <body>
                <h1><xsl:value-of select="@titulo"/></h1>
                <ul><xsl:apply-templates select="*"/></ul>
            </body>
        </html>
    </xsl:template>

    <xsl:template match="*">
        <li>
            <b><xsl:value-of select="name()"/></b>
            <xsl:for-each select="@*">
                <xsl:value-of select="concat(' ', name(), ': ', .)"/>
            </xsl:for-each>
            <xsl:if test="*">
                <ul><xsl:apply-templates select="*"/></ul>
            </xsl:if>
        </li>
    </xsl:template>
</xsl:stylesheet>
