<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<h1>Apoderados</h1>
<table>
    <tr><th>Rut</th><th>Nombre</th></tr>
    <c:forEach var="apoderado" items="${listaApoderado}">
        <tr><td><c:out value="${apoderado[0]}"/></td><td><c:out value="${apoderado[1]}"/></td></tr>
    </c:forEach>
</table>
<h2>Crear apoderado</h2>
<form action="CrearApoderado" method="post">
    Nombre <input name="nombre">
    Rut <input name="rut" size="8"> - <input name="id" size="1">
    <input type="submit" value="Crear">
</form>
<h2>Eliminar apoderado</h2>
<form action="EliminarApoderado" method="post">
    Rut <input name="rut" size="8"> - <input name="id" size="1">
    <input type="submit" value="Eliminar">
</form>
</body>
</html>
