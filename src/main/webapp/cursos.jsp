<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<h1>Cursos</h1>
<table>
    <c:forEach var="curso" items="${listaCurso}">
        <tr>
            <td><c:out value="${curso}"/></td>
            <td>
                <form action="EliminarCurso" method="post">
                    <input type="hidden" name="curso" value="<c:out value="${curso}"/>">
                    <input type="submit" value="Eliminar">
                </form>
            </td>
        </tr>
    </c:forEach>
</table>
<h2>Crear curso</h2>
<form action="CrearCurso" method="post">
    Nivel (1 a 8) <input name="nivel" size="1">
    Letra <input name="letra" size="1">
    <input type="submit" value="Crear">
</form>
</body>
</html>
